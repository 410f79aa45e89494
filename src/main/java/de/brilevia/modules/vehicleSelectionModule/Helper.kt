/*
 * Maps each menu tile kind to its label text and its tile image, so a tile can be drawn from its
 * LinkType alone.
 */
package de.brilevia.modules.vehicleSelectionModule

import android.content.Context
import de.brilevia.modules.vehicleSelectionModule.ui.TypeMenuViewer.LinkType
import de.brilevia.teccat.core.R

/** Texts and icons of the vehicle module menu's tiles. */
object Helper {
    /**
     * Resolves the label through the context's resources. The when is an expression over the enum
     * with no else branch, so a new LinkType constant will not compile until it gets a string
     * here.
     */
    fun getText(context: Context, type: LinkType): String = context.getString(when (type) {
        LinkType.Top10GenArts -> R.string.textTileTop10GenArts
        LinkType.Eurotax -> R.string.textTileEurotax
        LinkType.DAT -> R.string.textTileDat
        LinkType.RepairTimes -> R.string.textRepairTimes
        LinkType.ServiceData -> R.string.textTileServiceData
        LinkType.AutoData -> R.string.textTileAutoData
        LinkType.HaynesInspection -> R.string.textTileHaynesInspection
        LinkType.HaynesTechnical -> R.string.textTileHaynesTechnical
        LinkType.FastCalculator -> R.string.textTileFastCalculator
        LinkType.Details -> R.string.textTileDetails
    })

    /**
     * Gives the drawable resource id for the same kinds. It needs no context because only the id
     * is returned, and like getText it needs a branch for each new LinkType.
     */
    fun getImageResId(type: LinkType): Int = when (type) {
        LinkType.Top10GenArts -> R.drawable.tile_top10
        LinkType.Eurotax -> R.drawable.tile_eurotax
        LinkType.DAT -> R.drawable.tile_dat
        LinkType.RepairTimes -> R.drawable.tile_repair_times
        LinkType.ServiceData -> R.drawable.tile_service_data
        LinkType.AutoData -> R.drawable.tile_autodata
        LinkType.HaynesInspection -> R.drawable.tile_haynes_inspection
        LinkType.HaynesTechnical -> R.drawable.tile_haynes_technical
        LinkType.FastCalculator -> R.drawable.tile_fast_calculator
        LinkType.Details -> R.drawable.tile_details
    }
}

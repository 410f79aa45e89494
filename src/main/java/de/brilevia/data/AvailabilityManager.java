/*
 * Maps an ERP availability status to one of four drawable icons and decodes that icon into a
 * Bitmap.
 */
package de.brilevia.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.brilevia.enums.erp.EErpAvailabilityStatus;
import de.brilevia.teccat.core.R;

/** The app's own availability icons, for when the ERP sends none. */
public class AvailabilityManager
{
    private final Context context;

    public AvailabilityManager(Context context)
    {
        this.context = context;
    }

    public Bitmap get(EErpAvailabilityStatus status)
    {
        // Any status other than the three checked below, null included, keeps the unknown icon.
        int res = R.drawable.avail_unknown;
        if (status == EErpAvailabilityStatus.verfuegbar)
            res = R.drawable.avail_green;
        else if (status == EErpAvailabilityStatus.teilweiseVerfuegbar)
            res = R.drawable.avail_yellow;
        else if (status == EErpAvailabilityStatus.nichtVerfuegbar)
            res = R.drawable.avail_red;
        // The drawable is decoded again on every call; no bitmap is cached here.
        return BitmapFactory.decodeResource(context.getResources(), res);
    }
}

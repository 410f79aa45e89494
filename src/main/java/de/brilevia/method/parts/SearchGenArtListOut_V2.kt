/*
 * Carries two optional lists through an Android Parcel. Each list is written as a presence flag (1
 * or 0), then its size and each element's own parcel form, and the Creator reads them back in that
 * same order, so writing and reading must stay in lockstep. A null list comes back as null, while
 * an empty list comes back as an empty list.
 */
package de.brilevia.method.parts

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import de.brilevia.`object`.common.Einspeiser_V1
import de.brilevia.`object`.common.GenArt_V1

data class SearchGenArtListOut_V2(val GenArts: MutableList<GenArt_V1>?, val Einspeiser: MutableList<Einspeiser_V1>?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // For example, two GenArts write 1, 2 and then both elements, while a null list writes
        // only 0.
        GenArts?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { genArt -> genArt.writeToParcel(parcel, flag) }
        } ?: parcel.writeInt(0)

        Einspeiser?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { einspeiser -> einspeiser.writeToParcel(parcel, flag) }

        } ?: parcel.writeInt(0)
    }

    @SuppressLint("ParcelClassLoader")
    class Creator : Parcelable.Creator<SearchGenArtListOut_V2> {
        override fun createFromParcel(parcel: Parcel): SearchGenArtListOut_V2 {

            // Reads must mirror writeToParcel exactly: flag, size, elements, with GenArts before
            // Einspeiser. Any mismatch shifts every later read.
            val GenArts = if(parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<GenArt_V1>(size).apply {
                    for (i in 0 until size) add(GenArt_V1.CREATOR.createFromParcel(parcel))
                }
            }

            val Einspeiser = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Einspeiser_V1>(size).apply {
                    for (i in 0 until size) add(Einspeiser_V1.CREATOR.createFromParcel(parcel))
                }
            }

            return SearchGenArtListOut_V2(GenArts, Einspeiser)
        }

        override fun newArray(size: Int): Array<SearchGenArtListOut_V2?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchGenArtListOut_V2> = Creator()
    }
}

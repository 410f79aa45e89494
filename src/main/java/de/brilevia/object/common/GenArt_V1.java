/*
 * Holds a product group's number and name and parcels itself as one JSON string through
 * JsonParcel.
 */
package de.brilevia.object.common;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.object.JsonParcel;

/** A generic article (product group) of the catalogue. */
public class GenArt_V1 implements Parcelable
{
    public Integer GenArtNr;
    public String GenArtBez;

    /**
     * Reads back the JSON string that writeToParcel writes.
     */
    public static final Creator<GenArt_V1> CREATOR = JsonParcel.creator(GenArt_V1.class);

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        JsonParcel.write(dest, this);
    }
}

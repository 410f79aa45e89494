/*
 * Parcels as an empty record: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so the CREATOR rebuilds a fresh instance that holds only its defaults.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A generic article of an ArticlesList. No member is read by the app yet.
 */
public class CalcGenArt implements Parcelable, Serializable
{
    public CalcGenArt()
    {
    }

    protected CalcGenArt(Parcel in)
    {
    }

    /**
     * Any field this class gains must be written here and read in the Parcel constructor at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CalcGenArt> CREATOR = new Creator<CalcGenArt>()
    {
        @Override
        public CalcGenArt createFromParcel(Parcel in)
        {
            return new CalcGenArt(in);
        }

        @Override
        public CalcGenArt[] newArray(int size)
        {
            return new CalcGenArt[size];
        }
    };
}

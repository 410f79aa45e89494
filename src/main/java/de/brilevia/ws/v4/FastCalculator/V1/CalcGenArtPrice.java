/*
 * Round-trips through a Parcel without any payload: nothing is written or read, so an unparcelled
 * copy is just a newly constructed object.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A generic article price of the GenArtPrices state. No member is read by the app yet.
 */
public class CalcGenArtPrice implements Parcelable, Serializable
{
    public CalcGenArtPrice()
    {
    }

    protected CalcGenArtPrice(Parcel in)
    {
    }

    /**
     * Writing and reading must stay in step: a field written here needs a matching read at the
     * same position in the Parcel constructor.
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

    public static final Creator<CalcGenArtPrice> CREATOR = new Creator<CalcGenArtPrice>()
    {
        @Override
        public CalcGenArtPrice createFromParcel(Parcel in)
        {
            return new CalcGenArtPrice(in);
        }

        @Override
        public CalcGenArtPrice[] newArray(int size)
        {
            return new CalcGenArtPrice[size];
        }
    };
}

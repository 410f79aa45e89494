/*
 * Passes through a Parcel with no content: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so the CREATOR yields a default instance.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A price of the last calculation preview. No member is read by the app yet.
 */
public class CalcPrice implements Parcelable, Serializable
{
    public CalcPrice()
    {
    }

    /**
     * Once fields are added, this must read exactly what writeToParcel writes, in the same order.
     */
    protected CalcPrice(Parcel in)
    {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CalcPrice> CREATOR = new Creator<CalcPrice>()
    {
        @Override
        public CalcPrice createFromParcel(Parcel in)
        {
            return new CalcPrice(in);
        }

        @Override
        public CalcPrice[] newArray(int size)
        {
            return new CalcPrice[size];
        }
    };
}

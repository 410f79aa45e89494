/*
 * Holds a tab label and parcels it as a single string; writeToParcel writes it and the protected
 * constructor behind the CREATOR reads it back.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/**
 * Tab data of a CalcState.
 */
public class CalcTab implements Parcelable, Serializable
{
    /**
     * Holds the caption of the tab; because it is the only field, the Parcel form of a tab is just
     * this string.
     */
    public String Label;

    public CalcTab()
    {
    }

    protected CalcTab(Parcel in)
    {
        Label = Utils.readFromParcel(in, String.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, Label);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CalcTab> CREATOR = new Creator<CalcTab>()
    {
        @Override
        public CalcTab createFromParcel(Parcel in)
        {
            return new CalcTab(in);
        }

        @Override
        public CalcTab[] newArray(int size)
        {
            return new CalcTab[size];
        }
    };
}

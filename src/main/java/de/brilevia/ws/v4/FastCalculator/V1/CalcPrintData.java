/*
 * Is Parcelable and Serializable with an empty payload; the CREATOR hands back a new instance
 * after reading nothing from the Parcel.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Print data of the maintenance plan. No member is read by the app yet.
 */
public class CalcPrintData implements Parcelable, Serializable
{
    public CalcPrintData()
    {
    }

    protected CalcPrintData(Parcel in)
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

    /**
     * Android looks up this static field by name to unparcel the class, and newArray supplies
     * typed arrays when instances are parcelled as an array.
     */
    public static final Creator<CalcPrintData> CREATOR = new Creator<CalcPrintData>()
    {
        @Override
        public CalcPrintData createFromParcel(Parcel in)
        {
            return new CalcPrintData(in);
        }

        @Override
        public CalcPrintData[] newArray(int size)
        {
            return new CalcPrintData[size];
        }
    };
}

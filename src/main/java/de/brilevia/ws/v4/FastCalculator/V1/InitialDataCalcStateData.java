/*
 * Passes through a Parcel with no payload: writeToParcel writes nothing, the Parcel constructor
 * reads nothing, and the CREATOR returns a default instance.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Initial data of a calculation. No member is read by the app yet.
 */
public class InitialDataCalcStateData implements Parcelable, Serializable
{
    public InitialDataCalcStateData()
    {
    }

    protected InitialDataCalcStateData(Parcel in)
    {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }

    /**
     * Returns 0 because the object puts no file descriptors or other special objects into the
     * Parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<InitialDataCalcStateData> CREATOR = new Creator<InitialDataCalcStateData>()
    {
        @Override
        public InitialDataCalcStateData createFromParcel(Parcel in)
        {
            return new InitialDataCalcStateData(in);
        }

        @Override
        public InitialDataCalcStateData[] newArray(int size)
        {
            return new InitialDataCalcStateData[size];
        }
    };
}

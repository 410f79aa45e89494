package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A group of inputs of the maintenance plan overlay. No member is read by the app yet.
 */
public class CalcInputGroup implements Parcelable, Serializable
{
    public CalcInputGroup()
    {
    }

    /**
     * Reads nothing, as writeToParcel writes nothing, so parcelling keeps no group data. Any field
     * added later needs matching read and write calls in one order.
     */
    protected CalcInputGroup(Parcel in)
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

    public static final Creator<CalcInputGroup> CREATOR = new Creator<CalcInputGroup>()
    {
        @Override
        public CalcInputGroup createFromParcel(Parcel in)
        {
            return new CalcInputGroup(in);
        }

        @Override
        public CalcInputGroup[] newArray(int size)
        {
            return new CalcInputGroup[size];
        }
    };
}

/*
 * Has no state to parcel: the CREATOR builds an instance from the Parcel without reading any data,
 * and writeToParcel leaves the Parcel unchanged.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Graphic of the fast cockpit preview. No member is read by the app yet.
 */
public class MotivationGraphic implements Parcelable, Serializable
{
    public MotivationGraphic()
    {
    }

    /**
     * Reading nothing here is correct only while writeToParcel writes nothing, so the two must
     * change together.
     */
    protected MotivationGraphic(Parcel in)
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

    public static final Creator<MotivationGraphic> CREATOR = new Creator<MotivationGraphic>()
    {
        @Override
        public MotivationGraphic createFromParcel(Parcel in)
        {
            return new MotivationGraphic(in);
        }

        @Override
        public MotivationGraphic[] newArray(int size)
        {
            return new MotivationGraphic[size];
        }
    };
}

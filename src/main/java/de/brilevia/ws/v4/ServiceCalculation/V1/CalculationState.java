/*
 * Parcels as an empty record: no field is written or read, so the CREATOR returns a newly
 * constructed instance.
 */
package de.brilevia.ws.v4.ServiceCalculation.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * State of a service calculation. No member is read by the app yet.
 */
public class CalculationState implements Parcelable, Serializable
{
    public CalculationState()
    {
    }

    /**
     * Is left empty to match writeToParcel; a field added to one side needs the matching read or
     * write on the other side, at the same position.
     */
    protected CalculationState(Parcel in)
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

    public static final Creator<CalculationState> CREATOR = new Creator<CalculationState>()
    {
        @Override
        public CalculationState createFromParcel(Parcel in)
        {
            return new CalculationState(in);
        }

        @Override
        public CalculationState[] newArray(int size)
        {
            return new CalculationState[size];
        }
    };
}

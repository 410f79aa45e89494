package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base of the data a CalcState carries; each subclass declares $type.
 */
public abstract class ACalcStateContext implements Parcelable, Serializable
{
    public ACalcStateContext()
    {
    }

    /**
     * Nothing is read because nothing is written. Subclasses call super first in both methods.
     */
    protected ACalcStateContext(Parcel in)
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
}

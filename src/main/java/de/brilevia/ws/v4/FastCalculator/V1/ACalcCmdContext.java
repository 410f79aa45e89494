/*
 * Abstract base with no fields. Its Parcel constructor reads nothing and writeToParcel writes
 * nothing, so a subclass that calls super first finds the parcel where it left it.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base of a command's arguments (CalcCmd.Context); each subclass declares $type.
 */
public abstract class ACalcCmdContext implements Parcelable, Serializable
{
    public ACalcCmdContext()
    {
    }

    protected ACalcCmdContext(Parcel in)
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

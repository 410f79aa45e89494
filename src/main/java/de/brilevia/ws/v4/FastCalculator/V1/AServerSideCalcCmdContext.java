package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base of commands that the server runs on its own state.
 */
public abstract class AServerSideCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public AServerSideCalcCmdContext()
    {
    }

    /**
     * Delegates in both directions, keeping base data first in the parcel.
     */
    protected AServerSideCalcCmdContext(Parcel in)
    {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }
}

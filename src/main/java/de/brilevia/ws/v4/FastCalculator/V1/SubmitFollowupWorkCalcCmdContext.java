/*
 * Adds a single $type string to the ACalcCmdContext state and makes the object Parcelable for
 * Android as well as Serializable.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitFollowupWorkCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;

    public SubmitFollowupWorkCalcCmdContext()
    {
    }

    /**
     * Superclass fields come first in the Parcel, so super(in) has to run before $type is read;
     * reading $type first would consume a value written by the parent.
     */
    protected SubmitFollowupWorkCalcCmdContext(Parcel in)
    {
        super(in);
        $type = Utils.readFromParcel(in, String.class);

    }

    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        Utils.writeToParcel(out, $type);

    }

    public static final Parcelable.Creator<SubmitFollowupWorkCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitFollowupWorkCalcCmdContext>()
    {
        public SubmitFollowupWorkCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitFollowupWorkCalcCmdContext(in);
        }

        // Returns an array whose slots are all null until filled.
        public SubmitFollowupWorkCalcCmdContext[] newArray(int size)
        {
            return new SubmitFollowupWorkCalcCmdContext[size];
        }
    };
}

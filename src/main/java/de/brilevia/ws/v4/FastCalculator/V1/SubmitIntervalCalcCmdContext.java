/*
 * Extends ACalcCmdContext with just a $type string and supports both Android Parcel transfer and
 * Java serialization.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitIntervalCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;

    /**
     * Creates an empty context whose $type stays null until a caller sets it.
     */
    public SubmitIntervalCalcCmdContext()
    {
    }

    protected SubmitIntervalCalcCmdContext(Parcel in)
    {
        super(in);
        $type = Utils.readFromParcel(in, String.class);

    }

    /**
     * Calls super.writeToParcel before writing $type, so the layout matches the Parcel
     * constructor, which reads parent fields first.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        Utils.writeToParcel(out, $type);

    }

    public static final Parcelable.Creator<SubmitIntervalCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitIntervalCalcCmdContext>()
    {
        public SubmitIntervalCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitIntervalCalcCmdContext(in);
        }

        public SubmitIntervalCalcCmdContext[] newArray(int size)
        {
            return new SubmitIntervalCalcCmdContext[size];
        }
    };
}

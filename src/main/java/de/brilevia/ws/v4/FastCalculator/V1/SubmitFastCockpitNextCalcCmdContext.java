/*
 * Holds one string field, $type, on top of the state inherited from ACalcCmdContext, and writes
 * and reads it through an Android Parcel. The Parcel constructor must consume values in exactly
 * the order writeToParcel produces them: superclass data first, then $type.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitFastCockpitNextCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;

    public SubmitFastCockpitNextCalcCmdContext()
    {
    }

    protected SubmitFastCockpitNextCalcCmdContext(Parcel in)
    {
        super(in);
        $type = Utils.readFromParcel(in, String.class);

    }

    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        Utils.writeToParcel(out, $type);

    }

    public static final Parcelable.Creator<SubmitFastCockpitNextCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitFastCockpitNextCalcCmdContext>()
    {
        public SubmitFastCockpitNextCalcCmdContext createFromParcel(Parcel in)
        {
            // Delegates to the protected Parcel constructor so all reading stays in one place.
            return new SubmitFastCockpitNextCalcCmdContext(in);
        }

        public SubmitFastCockpitNextCalcCmdContext[] newArray(int size)
        {
            return new SubmitFastCockpitNextCalcCmdContext[size];
        }
    };
}

/*
 * Wraps only a $type string beyond the inherited ACalcCmdContext state, and lets Android recreate
 * the object from a Parcel via CREATOR.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitMaintenanceSystemCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    /**
     * Starts as null when the no-argument constructor is used.
     */
    public String $type;

    public SubmitMaintenanceSystemCalcCmdContext()
    {
    }

    /**
     * Reads parent fields via super(in) and then $type; this order must match the order in which
     * writeToParcel wrote them.
     */
    protected SubmitMaintenanceSystemCalcCmdContext(Parcel in)
    {
        super(in);
        $type = Utils.readFromParcel(in, String.class);

    }

    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        Utils.writeToParcel(out, $type);

    }

    public static final Parcelable.Creator<SubmitMaintenanceSystemCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitMaintenanceSystemCalcCmdContext>()
    {
        public SubmitMaintenanceSystemCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitMaintenanceSystemCalcCmdContext(in);
        }

        public SubmitMaintenanceSystemCalcCmdContext[] newArray(int size)
        {
            return new SubmitMaintenanceSystemCalcCmdContext[size];
        }
    };
}

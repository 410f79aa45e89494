/*
 * Represents a calculator command context with a CalcInput payload and a $type string, layered on
 * ACalcCmdContext, and serialises it to an Android Parcel.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitMaintenancePlanOverlayInputCalcCmdContext extends ACalcCmdContext implements Parcelable,
        Serializable
{
    public String $type;
    public CalcInput Input;

    public SubmitMaintenancePlanOverlayInputCalcCmdContext()
    {
    }

    protected SubmitMaintenancePlanOverlayInputCalcCmdContext(Parcel in)
    {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        Input = Utils.readFromParcel(in, CalcInput.class);

    }

    /**
     * super.writeToParcel runs first so the parent's values sit at the front of the Parcel, where
     * the constructor's super(in) expects them; $type and Input follow in that order.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        Utils.writeToParcel(out, $type);
        Utils.writeToParcel(out, Input);

    }

    public static final Parcelable.Creator<SubmitMaintenancePlanOverlayInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitMaintenancePlanOverlayInputCalcCmdContext>()
    {
        public SubmitMaintenancePlanOverlayInputCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitMaintenancePlanOverlayInputCalcCmdContext(in);
        }

        // Allocates an array of the given size whose elements start as null.
        public SubmitMaintenancePlanOverlayInputCalcCmdContext[] newArray(int size)
        {
            return new SubmitMaintenancePlanOverlayInputCalcCmdContext[size];
        }
    };
}

/*
 * Bundles a CalcInput and a $type string with the inherited ACalcCmdContext fields, and
 * round-trips them through an Android Parcel via the protected constructor, writeToParcel and
 * CREATOR.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitGlobalLabourRateCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;
    public CalcInput Input;

    public SubmitGlobalLabourRateCalcCmdContext()
    {
    }

    protected SubmitGlobalLabourRateCalcCmdContext(Parcel in)
    {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        Input = Utils.readFromParcel(in, CalcInput.class);

    }

    /**
     * Writes superclass data, then $type, then Input. The Parcel constructor reads back in this
     * same order, so a new field must be added at the same position in both.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        Utils.writeToParcel(out, $type);
        Utils.writeToParcel(out, Input);

    }

    public static final Parcelable.Creator<SubmitGlobalLabourRateCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitGlobalLabourRateCalcCmdContext>()
    {
        public SubmitGlobalLabourRateCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitGlobalLabourRateCalcCmdContext(in);
        }

        public SubmitGlobalLabourRateCalcCmdContext[] newArray(int size)
        {
            return new SubmitGlobalLabourRateCalcCmdContext[size];
        }
    };
}

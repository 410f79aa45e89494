/*
 * Packs a CalcInput and a $type string with inherited ACalcCmdContext fields into an Android
 * Parcel, and restores them through CREATOR and the protected constructor.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitRemoveDropDownInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;
    public CalcInput Input;

    public SubmitRemoveDropDownInputCalcCmdContext()
    {
    }

    /**
     * Reads super(in) first, then $type, then Input, matching writeToParcel; reading Input before
     * $type would misalign the values.
     */
    protected SubmitRemoveDropDownInputCalcCmdContext(Parcel in)
    {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        Input = Utils.readFromParcel(in, CalcInput.class);

    }

    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        Utils.writeToParcel(out, $type);
        Utils.writeToParcel(out, Input);

    }

    /**
     * Static CREATOR field that Android requires to unparcel this type.
     */
    public static final Parcelable.Creator<SubmitRemoveDropDownInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitRemoveDropDownInputCalcCmdContext>()
    {
        public SubmitRemoveDropDownInputCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitRemoveDropDownInputCalcCmdContext(in);
        }

        public SubmitRemoveDropDownInputCalcCmdContext[] newArray(int size)
        {
            return new SubmitRemoveDropDownInputCalcCmdContext[size];
        }
    };
}

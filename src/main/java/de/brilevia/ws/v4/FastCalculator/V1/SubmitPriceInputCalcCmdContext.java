/*
 * Combines a CalcInput with a $type string and the ACalcCmdContext base fields, making the whole
 * context Parcelable for Android and Serializable for Java.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitPriceInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;
    public CalcInput Input;

    public SubmitPriceInputCalcCmdContext()
    {
    }

    protected SubmitPriceInputCalcCmdContext(Parcel in)
    {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        Input = Utils.readFromParcel(in, CalcInput.class);

    }

    /**
     * Emits parent fields, then $type, then Input; the protected constructor depends on this exact
     * order to rebuild the object.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        Utils.writeToParcel(out, $type);
        Utils.writeToParcel(out, Input);

    }

    public static final Parcelable.Creator<SubmitPriceInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitPriceInputCalcCmdContext>()
    {
        // Called by Android when unparcelling; it defers to the protected constructor.
        public SubmitPriceInputCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitPriceInputCalcCmdContext(in);
        }

        public SubmitPriceInputCalcCmdContext[] newArray(int size)
        {
            return new SubmitPriceInputCalcCmdContext[size];
        }
    };
}

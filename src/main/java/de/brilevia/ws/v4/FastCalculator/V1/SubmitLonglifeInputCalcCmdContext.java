/*
 * Couples a CalcInput and a $type string to ACalcCmdContext state and flattens them into an
 * Android Parcel in a fixed order: parent fields, $type, Input.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitLonglifeInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;
    public CalcInput Input;

    public SubmitLonglifeInputCalcCmdContext()
    {
    }

    /**
     * Restores the object in the same sequence writeToParcel uses; any mismatch in order or count
     * would leave later reads misaligned.
     */
    protected SubmitLonglifeInputCalcCmdContext(Parcel in)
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

    public static final Parcelable.Creator<SubmitLonglifeInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitLonglifeInputCalcCmdContext>()
    {
        public SubmitLonglifeInputCalcCmdContext createFromParcel(Parcel in)
        {
            // Builds each instance through the protected Parcel constructor.
            return new SubmitLonglifeInputCalcCmdContext(in);
        }

        public SubmitLonglifeInputCalcCmdContext[] newArray(int size)
        {
            return new SubmitLonglifeInputCalcCmdContext[size];
        }
    };
}

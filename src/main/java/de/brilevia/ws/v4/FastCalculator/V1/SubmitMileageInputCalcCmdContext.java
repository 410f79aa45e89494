/*
 * Holds a CalcInput plus a $type string on top of ACalcCmdContext, and converts the object to and
 * from an Android Parcel.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitMileageInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;
    public CalcInput Input;

    /**
     * Both public fields stay null here until set.
     */
    public SubmitMileageInputCalcCmdContext()
    {
    }

    /**
     * Reads parent state, then $type, then Input, exactly as writeToParcel writes them; reordering
     * only one side would assign values to the wrong fields.
     */
    protected SubmitMileageInputCalcCmdContext(Parcel in)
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

    public static final Parcelable.Creator<SubmitMileageInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitMileageInputCalcCmdContext>()
    {
        public SubmitMileageInputCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitMileageInputCalcCmdContext(in);
        }

        public SubmitMileageInputCalcCmdContext[] newArray(int size)
        {
            return new SubmitMileageInputCalcCmdContext[size];
        }
    };
}

/*
 * Attaches a CalcInput and a $type string to ACalcCmdContext state and moves them through an
 * Android Parcel, with the Parcel constructor and writeToParcel sharing one field order.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitQuantityInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;
    public CalcInput Input;

    public SubmitQuantityInputCalcCmdContext()
    {
    }

    /**
     * super(in) must come first because the parent's values were written first; $type and Input
     * are then read back in turn.
     */
    protected SubmitQuantityInputCalcCmdContext(Parcel in)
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

    public static final Parcelable.Creator<SubmitQuantityInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitQuantityInputCalcCmdContext>()
    {
        public SubmitQuantityInputCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitQuantityInputCalcCmdContext(in);
        }

        // Gives Android a typed array of the requested size, with all slots null.
        public SubmitQuantityInputCalcCmdContext[] newArray(int size)
        {
            return new SubmitQuantityInputCalcCmdContext[size];
        }
    };
}

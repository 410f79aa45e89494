/*
 * Layers a CalcInput and a $type string over ACalcCmdContext state and marks the type as both
 * Parcelable and Serializable, writing and reading fields in one shared sequence.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitRemoveConsumableInputCalcCmdContext extends ACalcCmdContext implements Parcelable,
        Serializable
{
    public String $type;
    public CalcInput Input;

    public SubmitRemoveConsumableInputCalcCmdContext()
    {
    }

    protected SubmitRemoveConsumableInputCalcCmdContext(Parcel in)
    {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        Input = Utils.readFromParcel(in, CalcInput.class);

    }

    /**
     * The parent writes first, then $type, then Input. The protected constructor reads back in
     * this order, so a change here needs the same change there.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        Utils.writeToParcel(out, $type);
        Utils.writeToParcel(out, Input);

    }

    public static final Parcelable.Creator<SubmitRemoveConsumableInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitRemoveConsumableInputCalcCmdContext>()
    {
        public SubmitRemoveConsumableInputCalcCmdContext createFromParcel(Parcel in)
        {
            // Rebuilds the object via the protected constructor.
            return new SubmitRemoveConsumableInputCalcCmdContext(in);
        }

        public SubmitRemoveConsumableInputCalcCmdContext[] newArray(int size)
        {
            return new SubmitRemoveConsumableInputCalcCmdContext[size];
        }
    };
}

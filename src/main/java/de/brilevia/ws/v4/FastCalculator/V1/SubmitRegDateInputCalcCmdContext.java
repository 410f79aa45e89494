/*
 * Extends ACalcCmdContext with a CalcInput and a $type string, both public, and supports Parcel
 * round-trips through the protected constructor, writeToParcel and CREATOR.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitRegDateInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;
    public CalcInput Input;

    /**
     * Fields remain null after this constructor.
     */
    public SubmitRegDateInputCalcCmdContext()
    {
    }

    protected SubmitRegDateInputCalcCmdContext(Parcel in)
    {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        Input = Utils.readFromParcel(in, CalcInput.class);

    }

    /**
     * Writes in the order the constructor reads: inherited fields, $type, Input. Adding a field
     * means putting it at the same place in both methods.
     */
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        Utils.writeToParcel(out, $type);
        Utils.writeToParcel(out, Input);

    }

    public static final Parcelable.Creator<SubmitRegDateInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitRegDateInputCalcCmdContext>()
    {
        public SubmitRegDateInputCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitRegDateInputCalcCmdContext(in);
        }

        public SubmitRegDateInputCalcCmdContext[] newArray(int size)
        {
            return new SubmitRegDateInputCalcCmdContext[size];
        }
    };
}

/*
 * Carries a CalcInput and a $type string alongside ACalcCmdContext data, and flattens all of it
 * into an Android Parcel so it can be recreated on the other side.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitRemoveArticleInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;
    public CalcInput Input;

    public SubmitRemoveArticleInputCalcCmdContext()
    {
    }

    /**
     * Reads parent data first, then $type, then Input, mirroring writeToParcel; the two sequences
     * must stay aligned.
     */
    protected SubmitRemoveArticleInputCalcCmdContext(Parcel in)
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

    public static final Parcelable.Creator<SubmitRemoveArticleInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitRemoveArticleInputCalcCmdContext>()
    {
        public SubmitRemoveArticleInputCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitRemoveArticleInputCalcCmdContext(in);
        }

        // Returns a new array of the requested length, with elements initially null.
        public SubmitRemoveArticleInputCalcCmdContext[] newArray(int size)
        {
            return new SubmitRemoveArticleInputCalcCmdContext[size];
        }
    };
}

/*
 * Wraps a CalcInput together with a $type string on top of ACalcCmdContext state, and flattens
 * them to an Android Parcel and back.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitFavoriteDropDownInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;
    public CalcInput Input;

    /**
     * Leaves $type and Input null, since Java default-initialises them; callers fill the public
     * fields directly.
     */
    public SubmitFavoriteDropDownInputCalcCmdContext()
    {
    }

    /**
     * Reads in the write order of writeToParcel: superclass fields, then $type, then Input.
     * Swapping any two would shift every later value and misread the stream.
     */
    protected SubmitFavoriteDropDownInputCalcCmdContext(Parcel in)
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

    public static final Parcelable.Creator<SubmitFavoriteDropDownInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitFavoriteDropDownInputCalcCmdContext>()
    {
        public SubmitFavoriteDropDownInputCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitFavoriteDropDownInputCalcCmdContext(in);
        }

        public SubmitFavoriteDropDownInputCalcCmdContext[] newArray(int size)
        {
            return new SubmitFavoriteDropDownInputCalcCmdContext[size];
        }
    };
}

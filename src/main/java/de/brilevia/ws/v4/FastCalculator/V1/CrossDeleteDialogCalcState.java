/*
 * CalcState subtype with no state of its own. It only lets a CalcState be parceled and rebuilt as
 * this specific class, and CalcState handles all of the data.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

public class CrossDeleteDialogCalcState extends CalcState implements Parcelable, java.io.Serializable
{
    public static final Creator<CrossDeleteDialogCalcState> CREATOR = new Creator<CrossDeleteDialogCalcState>()
    {
        public CrossDeleteDialogCalcState createFromParcel(Parcel source)
        {
            return new CrossDeleteDialogCalcState(source);
        }

        public CrossDeleteDialogCalcState[] newArray(int size)
        {
            return new CrossDeleteDialogCalcState[size];
        }
    };

    public CrossDeleteDialogCalcState() {}
    /**
     * super(in) does the whole read; nothing follows it in the parcel for this class.
     */
    protected CrossDeleteDialogCalcState(Parcel in)
    {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }
}

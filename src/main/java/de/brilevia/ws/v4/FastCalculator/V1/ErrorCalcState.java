/*
 * CalcState subtype without fields. Parceling is delegated entirely to CalcState, and CREATOR
 * rebuilds the object as this class.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorCalcState extends CalcState implements Parcelable, java.io.Serializable
{
    /**
     * Without a CREATOR of its own, Android would not rebuild the object as this class.
     */
    public static final Creator<ErrorCalcState> CREATOR = new Creator<ErrorCalcState>()
    {
        public ErrorCalcState createFromParcel(Parcel source)
        {
            return new ErrorCalcState(source);
        }

        public ErrorCalcState[] newArray(int size)
        {
            return new ErrorCalcState[size];
        }
    };

    public ErrorCalcState() {}
    protected ErrorCalcState(Parcel in)
    {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }
}

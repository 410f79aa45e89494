/*
 * Adds no data to CalcState; it gives a parceled CalcState a distinct class. Reading and writing
 * both delegate to CalcState, so the two directions match without extra code.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

public class FastCockpitPreviewNextCalcState extends CalcState implements Parcelable, java.io.Serializable
{
    public static final Creator<FastCockpitPreviewNextCalcState> CREATOR = new Creator<FastCockpitPreviewNextCalcState>()
    {
        public FastCockpitPreviewNextCalcState createFromParcel(Parcel source)
        {
            return new FastCockpitPreviewNextCalcState(source);
        }

        public FastCockpitPreviewNextCalcState[] newArray(int size)
        {
            return new FastCockpitPreviewNextCalcState[size];
        }
    };

    public FastCockpitPreviewNextCalcState() {}
    protected FastCockpitPreviewNextCalcState(Parcel in)
    {
        // Nothing is read after the CalcState part, matching writeToParcel, which writes nothing
        // more.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }
}

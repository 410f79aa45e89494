/*
 * Field-less subtype of CalcState. Parceling in both directions is left to CalcState, and its own
 * CREATOR keeps the class when it is rebuilt.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

public class FastPackagesCalcState extends CalcState implements Parcelable, java.io.Serializable
{
    public static final Creator<FastPackagesCalcState> CREATOR = new Creator<FastPackagesCalcState>()
    {
        public FastPackagesCalcState createFromParcel(Parcel source)
        {
            return new FastPackagesCalcState(source);
        }

        public FastPackagesCalcState[] newArray(int size)
        {
            return new FastPackagesCalcState[size];
        }
    };

    public FastPackagesCalcState() {}
    protected FastPackagesCalcState(Parcel in)
    {
        // Reads only the CalcState part; this class puts nothing after it.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }
}

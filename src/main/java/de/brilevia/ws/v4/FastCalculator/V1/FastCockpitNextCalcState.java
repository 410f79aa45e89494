/*
 * CalcState subtype with no fields. The Parcel constructor and writeToParcel call straight through
 * to CalcState, and CREATOR rebuilds it as this type.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

public class FastCockpitNextCalcState extends CalcState implements Parcelable, java.io.Serializable
{
    public static final Creator<FastCockpitNextCalcState> CREATOR = new Creator<FastCockpitNextCalcState>()
    {
        public FastCockpitNextCalcState createFromParcel(Parcel source)
        {
            return new FastCockpitNextCalcState(source);
        }

        public FastCockpitNextCalcState[] newArray(int size)
        {
            return new FastCockpitNextCalcState[size];
        }
    };

    public FastCockpitNextCalcState() {}
    protected FastCockpitNextCalcState(Parcel in)
    {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Any field added here must be written after this call and read after super(in).
        super.writeToParcel(dest, flags);
    }
}

/*
 * Marker subtype of CalcState that adds nothing to its data. Both Parcel directions defer to
 * CalcState, so only the class identity differs.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

public class FastCockpitCalcState extends CalcState implements Parcelable, java.io.Serializable
{
    public static final Creator<FastCockpitCalcState> CREATOR = new Creator<FastCockpitCalcState>()
    {
        public FastCockpitCalcState createFromParcel(Parcel source)
        {
            return new FastCockpitCalcState(source);
        }

        public FastCockpitCalcState[] newArray(int size)
        {
            return new FastCockpitCalcState[size];
        }
    };

    public FastCockpitCalcState() {}
    protected FastCockpitCalcState(Parcel in)
    {
        // The whole parcel content belongs to CalcState; this class reads nothing more.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }
}

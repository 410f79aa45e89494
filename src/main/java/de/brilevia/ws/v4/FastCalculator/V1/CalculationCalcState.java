/*
 * Subtype of CalcState with no fields of its own. Its Parcel constructor and writeToParcel only
 * pass through to CalcState, so its parcel layout is exactly that of CalcState.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

public class CalculationCalcState extends CalcState implements Parcelable, java.io.Serializable
{
    /**
     * Gives Android a creator that rebuilds the object as this subtype and not as a plain
     * CalcState.
     */
    public static final Creator<CalculationCalcState> CREATOR = new Creator<CalculationCalcState>()
    {
        public CalculationCalcState createFromParcel(Parcel source)
        {
            return new CalculationCalcState(source);
        }

        public CalculationCalcState[] newArray(int size)
        {
            return new CalculationCalcState[size];
        }
    };

    public CalculationCalcState() {}
    protected CalculationCalcState(Parcel in)
    {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }
}

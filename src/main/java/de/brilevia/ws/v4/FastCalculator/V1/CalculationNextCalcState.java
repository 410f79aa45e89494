/*
 * Adds no fields to CalcState and exists only as a distinct type. Parceling delegates to CalcState
 * in both directions, so reading and writing stay symmetric without further code.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

public class CalculationNextCalcState extends CalcState implements Parcelable, java.io.Serializable
{
    public static final Creator<CalculationNextCalcState> CREATOR = new Creator<CalculationNextCalcState>()
    {
        public CalculationNextCalcState createFromParcel(Parcel source)
        {
            return new CalculationNextCalcState(source);
        }

        public CalculationNextCalcState[] newArray(int size)
        {
            return new CalculationNextCalcState[size];
        }
    };

    public CalculationNextCalcState() {}
    protected CalculationNextCalcState(Parcel in)
    {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A field added to this class must be written after this call and read after super(in), in
        // the same order.
        super.writeToParcel(dest, flags);
    }
}

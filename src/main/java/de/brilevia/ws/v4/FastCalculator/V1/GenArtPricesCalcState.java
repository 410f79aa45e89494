/*
 * Marker subtype of CalcState with no data of its own. Both Parcel directions delegate to
 * CalcState, and CREATOR rebuilds the object as this class.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

public class GenArtPricesCalcState extends CalcState implements Parcelable, java.io.Serializable
{
    public static final Creator<GenArtPricesCalcState> CREATOR = new Creator<GenArtPricesCalcState>()
    {
        public GenArtPricesCalcState createFromParcel(Parcel source)
        {
            return new GenArtPricesCalcState(source);
        }

        public GenArtPricesCalcState[] newArray(int size)
        {
            return new GenArtPricesCalcState[size];
        }
    };

    public GenArtPricesCalcState() {}
    protected GenArtPricesCalcState(Parcel in)
    {
        // The whole parcel content is the CalcState part; nothing more is read here.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }
}

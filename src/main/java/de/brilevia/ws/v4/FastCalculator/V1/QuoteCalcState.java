/*
 * A CalcState subtype that adds no fields; its parcel form is whatever CalcState writes, and the
 * CREATOR keeps the concrete class when Android reads it back.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("all")

public class QuoteCalcState extends CalcState implements Parcelable, Serializable {

    public QuoteCalcState() {
    }

    protected QuoteCalcState(Parcel in) {
        super(in);
    }

    /**
     * Writes only the parent's fields; the constructor correspondingly reads only through
     * super(in).
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<QuoteCalcState> CREATOR
            = new Creator<QuoteCalcState>() {
        @Override
        public QuoteCalcState createFromParcel(Parcel in) {
            return new QuoteCalcState(in);
        }

        @Override
        public QuoteCalcState[] newArray(int size) {
            return new QuoteCalcState[size];
        }
    };

}

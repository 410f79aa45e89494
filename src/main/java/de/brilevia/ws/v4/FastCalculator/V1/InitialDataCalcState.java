/*
 * A CalcState subtype that adds no fields, so both parcel paths only delegate to CalcState and its
 * parcel layout is exactly the parent's.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("all")

public class InitialDataCalcState extends CalcState implements Parcelable, Serializable {

    public InitialDataCalcState() {
    }

    protected InitialDataCalcState(Parcel in) {
        super(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Lets Parcel reads return this concrete subtype rather than a bare CalcState.
     */
    public static final Creator<InitialDataCalcState> CREATOR
            = new Creator<InitialDataCalcState>() {
        @Override
        public InitialDataCalcState createFromParcel(Parcel in) {
            return new InitialDataCalcState(in);
        }

        @Override
        public InitialDataCalcState[] newArray(int size) {
            return new InitialDataCalcState[size];
        }
    };

}

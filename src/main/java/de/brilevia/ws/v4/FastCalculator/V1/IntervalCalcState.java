/*
 * A CalcState subtype with no fields of its own, so parcelling is pure delegation and instances
 * differ from other CalcState subtypes only by their class.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("all")

public class IntervalCalcState extends CalcState implements Parcelable, Serializable {

    public IntervalCalcState() {
    }

    protected IntervalCalcState(Parcel in) {
        super(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Static creator Android needs to rebuild this exact subtype.
     */
    public static final Creator<IntervalCalcState> CREATOR
            = new Creator<IntervalCalcState>() {
        @Override
        public IntervalCalcState createFromParcel(Parcel in) {
            return new IntervalCalcState(in);
        }

        @Override
        public IntervalCalcState[] newArray(int size) {
            return new IntervalCalcState[size];
        }
    };

}

/*
 * A CalcState subtype that adds nothing, so parcelling delegates entirely to CalcState and its
 * parcel layout matches the parent's.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("all")

public class LogCalcState extends CalcState implements Parcelable, Serializable {

    public LogCalcState() {
    }

    protected LogCalcState(Parcel in) {
        super(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Lets Parcel readers recreate a LogCalcState rather than a bare parent.
     */
    public static final Creator<LogCalcState> CREATOR
            = new Creator<LogCalcState>() {
        @Override
        public LogCalcState createFromParcel(Parcel in) {
            return new LogCalcState(in);
        }

        @Override
        public LogCalcState[] newArray(int size) {
            return new LogCalcState[size];
        }
    };

}

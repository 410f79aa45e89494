/*
 * Holds one CalcSelection under the name Interval, plus a $type string, as an ACalcStateContext
 * that can be parcelled or serialized. Its own fields follow the parent's in the parcel, as $type
 * and then Interval.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

@SuppressWarnings("all")

public class IntervalCalcStateContext extends ACalcStateContext implements Parcelable, Serializable {

    public String $type;
    public CalcSelection Interval;

    public IntervalCalcStateContext() {
    }

    /**
     * Must read in the same sequence writeToParcel writes; a Parcel has no field names, so any
     * mismatch misreads every later value.
     */
    protected IntervalCalcStateContext(Parcel in) {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        // Interval and the MaintenanceSystem field elsewhere share the CalcSelection type, so the
        // type alone cannot tell them apart; only field position does.
        Interval = Utils.readFromParcel(in, CalcSelection.class);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, Interval);
    }

    public static final Creator<IntervalCalcStateContext> CREATOR
            = new Creator<IntervalCalcStateContext>() {
        @Override
        public IntervalCalcStateContext createFromParcel(Parcel in) {
            return new IntervalCalcStateContext(in);
        }

        @Override
        public IntervalCalcStateContext[] newArray(int size) {
            return new IntervalCalcStateContext[size];
        }
    };

}

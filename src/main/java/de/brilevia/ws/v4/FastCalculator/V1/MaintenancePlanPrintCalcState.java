/*
 * A CalcState subtype with no fields of its own and parcelling that only delegates to CalcState.
 * It differs from its siblings only by class, which the CREATOR below keeps when Android rebuilds
 * it from a Parcel.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("all")

public class MaintenancePlanPrintCalcState extends CalcState implements Parcelable, Serializable {

    public MaintenancePlanPrintCalcState() {
    }

    protected MaintenancePlanPrintCalcState(Parcel in) {
        super(in);
    }

    /**
     * Any field added here must be written after this super call and read after super(in) in the
     * constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<MaintenancePlanPrintCalcState> CREATOR
            = new Creator<MaintenancePlanPrintCalcState>() {
        @Override
        public MaintenancePlanPrintCalcState createFromParcel(Parcel in) {
            return new MaintenancePlanPrintCalcState(in);
        }

        @Override
        public MaintenancePlanPrintCalcState[] newArray(int size) {
            return new MaintenancePlanPrintCalcState[size];
        }
    };

}

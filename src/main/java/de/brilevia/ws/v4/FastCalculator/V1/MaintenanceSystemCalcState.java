/*
 * A CalcState subtype with no state beyond its parent, so both parcel paths delegate to CalcState.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("all")

public class MaintenanceSystemCalcState extends CalcState implements Parcelable, Serializable {

    public MaintenanceSystemCalcState() {
    }

    /**
     * Reading via super(in) alone consumes exactly what writeToParcel produced, since both sides
     * touch only parent fields.
     */
    protected MaintenanceSystemCalcState(Parcel in) {
        super(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Static creator Android requires to recreate this subtype.
     */
    public static final Creator<MaintenanceSystemCalcState> CREATOR
            = new Creator<MaintenanceSystemCalcState>() {
        @Override
        public MaintenanceSystemCalcState createFromParcel(Parcel in) {
            return new MaintenanceSystemCalcState(in);
        }

        @Override
        public MaintenanceSystemCalcState[] newArray(int size) {
            return new MaintenanceSystemCalcState[size];
        }
    };

}

/*
 * A CalcState subtype without its own fields: the Parcel constructor reads only what CalcState
 * reads and writeToParcel writes only what CalcState writes. The two stay symmetric as long as any
 * new field is added to both, after the super call.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("all")

public class MaintenancePlanOverlayCalcState extends CalcState implements Parcelable, Serializable {

    public MaintenancePlanOverlayCalcState() {
    }

    protected MaintenancePlanOverlayCalcState(Parcel in) {
        super(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Static creator Android needs to rebuild this subtype.
     */
    public static final Creator<MaintenancePlanOverlayCalcState> CREATOR
            = new Creator<MaintenancePlanOverlayCalcState>() {
        @Override
        public MaintenancePlanOverlayCalcState createFromParcel(Parcel in) {
            return new MaintenancePlanOverlayCalcState(in);
        }

        @Override
        public MaintenancePlanOverlayCalcState[] newArray(int size) {
            return new MaintenancePlanOverlayCalcState[size];
        }
    };

}

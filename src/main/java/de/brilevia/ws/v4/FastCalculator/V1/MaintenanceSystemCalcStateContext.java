/*
 * Wraps a CalcSelection named MaintenanceSystem and a $type string in an ACalcStateContext that
 * can be parcelled or serialized. The layout is parent fields, then $type, then MaintenanceSystem,
 * in that order in both the constructor and writeToParcel.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

@SuppressWarnings("all")

public class MaintenanceSystemCalcStateContext extends ACalcStateContext implements Parcelable, Serializable {

    public String $type;
    public CalcSelection MaintenanceSystem;

    public MaintenanceSystemCalcStateContext() {
    }

    /**
     * super(in) must run first because writeToParcel puts the parent's fields at the front of the
     * parcel.
     */
    protected MaintenanceSystemCalcStateContext(Parcel in) {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        MaintenanceSystem = Utils.readFromParcel(in, CalcSelection.class);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, MaintenanceSystem);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<MaintenanceSystemCalcStateContext> CREATOR
            = new Creator<MaintenanceSystemCalcStateContext>() {
        @Override
        public MaintenanceSystemCalcStateContext createFromParcel(Parcel in) {
            return new MaintenanceSystemCalcStateContext(in);
        }

        @Override
        public MaintenanceSystemCalcStateContext[] newArray(int size) {
            return new MaintenanceSystemCalcStateContext[size];
        }
    };

}

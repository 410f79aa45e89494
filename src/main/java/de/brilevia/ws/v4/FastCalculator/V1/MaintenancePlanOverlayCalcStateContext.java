/*
 * Holds a list of CalcInputGroup entries and a $type string in an ACalcStateContext that can
 * travel through an Android Parcel or Java serialization. Parcel order is parent fields, then
 * $type, then InputGroups.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")

public class MaintenancePlanOverlayCalcStateContext extends ACalcStateContext implements Parcelable, Serializable {

    public String $type;
    public List<CalcInputGroup> InputGroups;

    public MaintenancePlanOverlayCalcStateContext() {
    }

    protected MaintenancePlanOverlayCalcStateContext(Parcel in) {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        // The elements are not checked; a wrong element type only shows when an item is used as a
        // CalcInputGroup.
        InputGroups = Utils.readFromParcel(in, CalcInputGroup.class);
    }

    /**
     * Calls the parent first so the layout matches the constructor, which runs super(in) before
     * its own reads.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, InputGroups);
    }

    /**
     * Android finds this static field by name when unparcelling; its newArray returns an array of
     * null slots.
     */
    public static final Creator<MaintenancePlanOverlayCalcStateContext> CREATOR
            = new Creator<MaintenancePlanOverlayCalcStateContext>() {
        @Override
        public MaintenancePlanOverlayCalcStateContext createFromParcel(Parcel in) {
            return new MaintenancePlanOverlayCalcStateContext(in);
        }

        @Override
        public MaintenancePlanOverlayCalcStateContext[] newArray(int size) {
            return new MaintenancePlanOverlayCalcStateContext[size];
        }
    };

}

/*
 * An ACalcCmdContext that adds only a $type string and can be parcelled or serialized. The parcel
 * holds the parent's fields followed by $type, read back in that order by the Parcel constructor.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

@SuppressWarnings("all")

public class ResetCalculationCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable {

    public String $type;

    public ResetCalculationCalcCmdContext() {
    }

    protected ResetCalculationCalcCmdContext(Parcel in) {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
    }

    /**
     * Android reads this static field by name to turn a Parcel back into this class; newArray
     * returns an array of null slots.
     */
    public static final Creator<ResetCalculationCalcCmdContext> CREATOR
            = new Creator<ResetCalculationCalcCmdContext>() {
        @Override
        public ResetCalculationCalcCmdContext createFromParcel(Parcel in) {
            return new ResetCalculationCalcCmdContext(in);
        }

        @Override
        public ResetCalculationCalcCmdContext[] newArray(int size) {
            return new ResetCalculationCalcCmdContext[size];
        }
    };

}

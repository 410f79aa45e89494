/*
 * Wraps one InitialDataCalcStateData value and a $type string as an ACalcStateContext that can
 * travel in an Android Parcel or through Java serialization. The constructor reads and
 * writeToParcel writes the same single order: parent fields, then $type, then InitialData.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

@SuppressWarnings("all")

public class InitialDataCalcStateContext extends ACalcStateContext implements Parcelable, Serializable {

    public String $type;
    public InitialDataCalcStateData InitialData;

    public InitialDataCalcStateContext() {
    }

    protected InitialDataCalcStateContext(Parcel in) {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        // This assumes Utils returns an InitialDataCalcStateData for this class argument; a
        // mismatched layout fails here as a ClassCastException.
        InitialData = Utils.readFromParcel(in, InitialDataCalcStateData.class);
    }

    /**
     * Calls the parent first so its fields lead the parcel, which the Parcel constructor expects
     * when it runs super(in) before its own reads.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, InitialData);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array of
     * null slots.
     */
    public static final Creator<InitialDataCalcStateContext> CREATOR
            = new Creator<InitialDataCalcStateContext>() {
        @Override
        public InitialDataCalcStateContext createFromParcel(Parcel in) {
            return new InitialDataCalcStateContext(in);
        }

        @Override
        public InitialDataCalcStateContext[] newArray(int size) {
            return new InitialDataCalcStateContext[size];
        }
    };

}

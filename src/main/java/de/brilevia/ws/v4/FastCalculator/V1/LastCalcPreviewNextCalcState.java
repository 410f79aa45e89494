/*
 * A CalcState subtype with no added fields, whose Parcel constructor and writeToParcel pass
 * straight through to CalcState. Any field added here must be written after super.writeToParcel
 * and read after super(in).
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("all")

public class LastCalcPreviewNextCalcState extends CalcState implements Parcelable, Serializable {

    public LastCalcPreviewNextCalcState() {
    }

    protected LastCalcPreviewNextCalcState(Parcel in) {
        super(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Creator Android uses to rebuild this exact subtype.
     */
    public static final Creator<LastCalcPreviewNextCalcState> CREATOR
            = new Creator<LastCalcPreviewNextCalcState>() {
        @Override
        public LastCalcPreviewNextCalcState createFromParcel(Parcel in) {
            return new LastCalcPreviewNextCalcState(in);
        }

        @Override
        public LastCalcPreviewNextCalcState[] newArray(int size) {
            return new LastCalcPreviewNextCalcState[size];
        }
    };

}

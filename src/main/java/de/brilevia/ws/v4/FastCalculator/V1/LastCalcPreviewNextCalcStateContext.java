/*
 * Bundles a CalcPrice and a java.util.Date with a $type string in an ACalcStateContext that can be
 * parcelled or serialized. The parcel order is parent fields, $type, Price, Date, kept the same in
 * the constructor and in writeToParcel.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("all")

public class LastCalcPreviewNextCalcStateContext extends ACalcStateContext implements Parcelable, Serializable {

    public String $type;
    public CalcPrice Price;
    public Date Date;

    public LastCalcPreviewNextCalcStateContext() {
    }

    /**
     * Java requires super(in) to run first, which matches writeToParcel putting the parent's
     * fields at the front.
     */
    protected LastCalcPreviewNextCalcStateContext(Parcel in) {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        Price = Utils.readFromParcel(in, CalcPrice.class);
        // Here Date.class names the type java.util.Date, not the field.
        Date = Utils.readFromParcel(in, Date.class);
    }

    /**
     * Writes Price before Date; swapping these would make the constructor read a Date where it
     * expects a CalcPrice.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, Price);
        Utils.writeToParcel(dest, Date);
    }

    public static final Creator<LastCalcPreviewNextCalcStateContext> CREATOR
            = new Creator<LastCalcPreviewNextCalcStateContext>() {
        @Override
        public LastCalcPreviewNextCalcStateContext createFromParcel(Parcel in) {
            return new LastCalcPreviewNextCalcStateContext(in);
        }

        @Override
        public LastCalcPreviewNextCalcStateContext[] newArray(int size) {
            return new LastCalcPreviewNextCalcStateContext[size];
        }
    };

}

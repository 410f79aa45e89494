/*
 * Carries a list of CalcGenArtPrice entries and a $type string as an ACalcStateContext that can
 * pass through an Android Parcel or Java serialization. The Parcel constructor and writeToParcel
 * must use the same field order: parent fields, then $type, then Prices.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")

public class GenArtPricesCalcStateContext extends ACalcStateContext implements Parcelable, Serializable {

    public String $type;
    public List<CalcGenArtPrice> Prices;

    public GenArtPricesCalcStateContext() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel holds no field names;
     * reordering either side shifts every later value.
     */
    protected GenArtPricesCalcStateContext(Parcel in) {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        // The list's contents are only checked when an element is used as a CalcGenArtPrice.
        Prices = Utils.readFromParcel(in, CalcGenArtPrice.class);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, Prices);
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray only allocates
     * an array of null slots.
     */
    public static final Creator<GenArtPricesCalcStateContext> CREATOR
            = new Creator<GenArtPricesCalcStateContext>() {
        @Override
        public GenArtPricesCalcStateContext createFromParcel(Parcel in) {
            return new GenArtPricesCalcStateContext(in);
        }

        @Override
        public GenArtPricesCalcStateContext[] newArray(int size) {
            return new GenArtPricesCalcStateContext[size];
        }
    };

}

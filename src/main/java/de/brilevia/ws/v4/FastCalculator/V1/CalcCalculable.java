/*
 * Holds the priced part shared by calculation positions: quantity, unit price, total and the two
 * inputs that edit them. CalcArticle and CalcConsumable extend it and call its Parcel constructor
 * and writeToParcel before handling their own fields, so these five come first in their parcels.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/**
 * Base of a priced calculation position: quantity (hours for repair times), unit price, total and the inputs
 * that change quantity and price.
 */
public class CalcCalculable implements Parcelable, Serializable
{
    /**
     * All numbers are boxed, so an absent value is null. TotalPrice is received as its own value,
     * and nothing here computes it from Quantity and Price.
     */
    public Double Quantity;
    public Double Price;
    public Double TotalPrice;
    public CalcInput QuantityInput;
    public CalcInput PriceInput;

    public CalcCalculable()
    {
    }

    protected CalcCalculable(Parcel in)
    {
        Quantity = Utils.readFromParcel(in, Double.class);
        Price = Utils.readFromParcel(in, Double.class);
        TotalPrice = Utils.readFromParcel(in, Double.class);
        QuantityInput = Utils.readFromParcel(in, CalcInput.class);
        PriceInput = Utils.readFromParcel(in, CalcInput.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, Quantity);
        Utils.writeToParcel(dest, Price);
        Utils.writeToParcel(dest, TotalPrice);
        Utils.writeToParcel(dest, QuantityInput);
        Utils.writeToParcel(dest, PriceInput);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * An object read through this CREATOR is always a plain CalcCalculable, so a subclass's parcel
     * must go through that subclass's CREATOR.
     */
    public static final Creator<CalcCalculable> CREATOR = new Creator<CalcCalculable>()
    {
        @Override
        public CalcCalculable createFromParcel(Parcel in)
        {
            return new CalcCalculable(in);
        }

        @Override
        public CalcCalculable[] newArray(int size)
        {
            return new CalcCalculable[size];
        }
    };
}

/*
 * Holds one converted ERP price with its currency, batch size and price code, and parcels itself
 * as JSON through JsonParcel.
 */
package de.brilevia.modules.erp.repository.data;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.enums.erp.EPriceCode;
import de.brilevia.object.JsonParcel;

/** An amount in a currency for a batch of BatchSize pieces. */
public class PriceValue implements Parcelable
{
    public Double Value;
    public String Currency;
    /**
     * Defaults to one piece; ErpConverter takes it from the price line and uses 1 when the line
     * has none.
     */
    public int BatchSize = 1;
    public EPriceCode PriceCode;

    public PriceValue()
    {
    }

    public PriceValue(Double value, String currency, EPriceCode priceCode)
    {
        Value = value;
        Currency = currency;
        PriceCode = priceCode;
    }

    public static EPriceCode getPriceCode(PriceValue price)
    {
        // Returns null for a null price, so callers can ask for the code without checking for null
        // first.
        return price != null ? price.PriceCode : null;
    }

    public static boolean isNullOrEmpty(PriceValue price)
    {
        // A price object without an amount counts the same as no price.
        return price == null || price.Value == null;
    }

    public static final Creator<PriceValue> CREATOR = JsonParcel.creator(PriceValue.class);

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        JsonParcel.write(dest, this);
    }
}

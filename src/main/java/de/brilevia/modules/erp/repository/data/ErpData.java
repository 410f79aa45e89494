package de.brilevia.modules.erp.repository.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.enums.erp.EErpAvailabilityStatus;
import de.brilevia.object.JsonParcel;

/** Prices and availability of an article for a quantity, as the app shows them (see ErpConverter). */
public class ErpData implements Parcelable
{
    /**
     * Each stays null when the ERP sent no price line for it.
     */
    public PriceValue PurchasePrice, SalesPrice, DepositPrice, PromotionPrice, DiscountPrice;
    /** Set when the ERP could not answer for this article. */
    public transient Exception Exception;
    public String AvailDescription, AvailIconUrl;
    public EErpAvailabilityStatus Availability = EErpAvailabilityStatus.unbekannt;
    public Item Item;
    public String MemoHint, StatusInformation;
    public boolean BlockedFromOrder;
    public int QuantityDivision = 1;

    public String getMemoHint()
    {
        return MemoHint;
    }

    public String getStatusInformationHint(Context context)
    {
        return StatusInformation;
    }

    public boolean hasDisplayPrices()
    {
        // Only purchase and sales prices count; promotion, deposit and discount alone do not.
        return !PriceValue.isNullOrEmpty(PurchasePrice) || !PriceValue.isNullOrEmpty(SalesPrice);
    }

    public boolean IsBlockedFromOrder()
    {
        return BlockedFromOrder;
    }

    /** The quantity must be a multiple of this (at least 1). */
    public int getQuantityDivision()
    {
        // 0 or a negative value reads as 1, e.g. 0 gives 1.
        return Math.max(1, QuantityDivision);
    }

    public static final Creator<ErpData> CREATOR = JsonParcel.creator(ErpData.class);

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The whole object is written as JSON; CREATOR reads it back the same way.
        JsonParcel.write(dest, this);
    }
}

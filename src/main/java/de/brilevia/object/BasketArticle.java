package de.brilevia.object;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.core.F;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.Location;
import de.brilevia.tools.ArrayKey;

import java.util.HashSet;

/** A basket position: the article, its quantity, the ERP data it was added with and (multi-instance basket) its stock location. */
public class BasketArticle implements Parcelable
{
    public Article article;
    public int quantity;
    /** The ERP data the article was added with. */
    public ErpData ErpData;
    public Location location;
    public boolean IsDepositArticle;
    /** The keys of the deposit positions that follow this position's quantity. */
    public HashSet<ArrayKey> DepositArticlesKeys;
    /** The position's identity: the article's numbers and the stock location. */
    public ArrayKey Key;

    public BasketArticle(Article article, Integer quantity, ErpData erpData, Location location)
    {
        this.article = article;
        // A null quantity means 1.
        this.quantity = F.defaultIfNull(quantity, 1);
        this.ErpData = erpData;
        this.location = location;
        // The article must not be null. The key is built once here: later changes to the article's
        // numbers or to the location do not update it. Two positions with the same numbers and
        // location have equal keys.
        Key = ArrayKey.create(article.KArtNr, article.EArtNr, article.EinspBez, getLocationId());
    }

    public int getQuantity()
    {
        return quantity;
    }

    /** True if the quantity changed. */
    public boolean setQuantity(int quantity)
    {
        // An equal quantity returns false, so callers can skip the update.
        if (this.quantity == quantity)
            return false;
        this.quantity = quantity;
        return true;
    }

    /** From the ERP data for the current quantity, else from the data the position was added with. */
    public int getQuantityDivision()
    {
        // Example: at quantity 4 with no ERP data stored for 4, the data the position was added
        // with is used; with neither, the division is 1.
        ErpData data = F.defaultIfNull(article.getErpData(quantity), ErpData);
        return data != null ? data.getQuantityDivision() : 1;
    }

    public Location getLocation()
    {
        return location;
    }

    public String getLocationId()
    {
        return location != null ? location.Id : null;
    }

    public String getLocationTitle()
    {
        // The name, or the id when the name is null or empty.
        return location != null ? F.defaultIfNullOrEmpty(location.Name, location.Id) : null;
    }

    @Override
    public String toString()
    {
        return String.valueOf(Key);
    }

    public static final Creator<BasketArticle> CREATOR = JsonParcel.creator(BasketArticle.class);

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Parcelled as JSON: the article's per-quantity ERP data is transient and does not come
        // back, while the ErpData field does.
        JsonParcel.write(dest, this);
    }
}

package de.brilevia.object;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.modules.erp.repository.data.ErpData;

import java.util.HashMap;
import java.util.Map;

/**
 * A catalogue article: dealer number (KArtNr), supplier number (EArtNr), name, supplier and thumbnail.
 * It keeps the ERP data loaded for it per quantity (not persisted or parcelled).
 */
public class Article implements Parcelable
{
    public String KArtNr, EArtNr, ArtBez, EinspBez, Thumb;
    /** Made up by the app (no catalogue article behind it). */
    public boolean IsGenerated;

    /**
     * Transient, so Gson leaves it out: a parcelled or copied article comes back with no ERP data.
     * Only touched under this object's lock.
     */
    private transient Map<Integer, ErpData> erpData;

    public Article()
    {
    }

    public synchronized ErpData getErpData(int quantity)
    {
        // Null both when nothing is stored yet and when this quantity has no entry.
        return erpData != null ? erpData.get(quantity) : null;
    }

    /** Keeps the ERP data for the quantity; null removes it. */
    public synchronized void setErpData(ErpData data, int quantity)
    {
        if (erpData == null)
            erpData = new HashMap<>();
        if (data == null)
            erpData.remove(quantity);
        else
            erpData.put(quantity, data);
    }

    public synchronized void resetErpData()
    {
        erpData = null;
    }

    @Override
    public String toString()
    {
        return KArtNr + "/" + EArtNr + "/" + EinspBez;
    }

    public static final Creator<Article> CREATOR = JsonParcel.creator(Article.class);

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

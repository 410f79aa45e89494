/*
 * Holds a vehicle type and the flags of its data, and parcels itself field by field through Utils,
 * one slot per field. Other code creates it from a type number and fills in the name, KherNr and
 * flags later.
 */
package de.brilevia.object.cars;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/** A vehicle type of the catalogue, with the flags of the data that exists for it. */
public class CatalogType implements Parcelable, Serializable
{
    public Integer TypeNr;
    public Integer KherNr;
    public String Name;
    public Boolean FromSearch;
    public KTypData KTypData;
    public Haynes_KTypData_V1 HaynesKTypData;
    /** True once the data flags were loaded. */
    public boolean ExistsDataLoaded;

    public CatalogType()
    {
    }

    public CatalogType(int typeNr)
    {
        TypeNr = typeNr;
    }

    /**
     * A null TypeNr reads as 0, so an unset vehicle and type number 0 look the same here.
     */
    public int getTypeNr()
    {
        return TypeNr != null ? TypeNr : 0;
    }

    public int getKherNR()
    {
        return KherNr != null ? KherNr : 0;
    }

    public String getName()
    {
        return Name;
    }

    /** Whether the vehicle was found by a search (and not picked from the catalogue tree). */
    public boolean fromSearch()
    {
        // A null FromSearch counts as false.
        return Boolean.TRUE.equals(FromSearch);
    }

    public KTypData getKTypData()
    {
        return KTypData;
    }

    public Haynes_KTypData_V1 getHaynesKTypData()
    {
        return HaynesKTypData;
    }

    /**
     * Reads in exactly the order writeToParcel writes: TypeNr, KherNr, Name, FromSearch, the two
     * flag objects, then ExistsDataLoaded. A new field has to go at the same place in both
     * methods, or every later value lands in the wrong field.
     */
    protected CatalogType(Parcel in)
    {
        TypeNr = Utils.readFromParcel(in, Integer.class);
        KherNr = Utils.readFromParcel(in, Integer.class);
        Name = Utils.readFromParcel(in, String.class);
        FromSearch = Utils.readFromParcel(in, Boolean.class);
        KTypData = Utils.readFromParcel(in, KTypData.class);
        HaynesKTypData = Utils.readFromParcel(in, Haynes_KTypData_V1.class);
        ExistsDataLoaded = Utils.readFromParcel(in, Boolean.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, TypeNr);
        Utils.writeToParcel(dest, KherNr);
        Utils.writeToParcel(dest, Name);
        Utils.writeToParcel(dest, FromSearch);
        Utils.writeToParcel(dest, KTypData);
        Utils.writeToParcel(dest, HaynesKTypData);
        Utils.writeToParcel(dest, ExistsDataLoaded);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Rebuilds the object through the Parcel constructor above, not through JSON as the JsonParcel
     * classes do.
     */
    public static final Creator<CatalogType> CREATOR = new Creator<CatalogType>()
    {
        public CatalogType createFromParcel(Parcel in)
        {
            return new CatalogType(in);
        }

        public CatalogType[] newArray(int size)
        {
            return new CatalogType[size];
        }
    };
}

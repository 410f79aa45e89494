/*
 * Carries eight nullable flags for the kinds of data the catalogue has for a vehicle type, and
 * parcels them one at a time through Utils in declaration order. CatalogType embeds it and writes
 * it inside its own parcel.
 */
package de.brilevia.object.cars;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/** Which data the catalogue holds for a vehicle type. */
public class KTypData implements Parcelable, Serializable
{
    /**
     * Boxed Booleans, so each flag can be null as well as true or false, and readers have to
     * handle null themselves.
     */
    public Boolean HasTopGenArts;
    public Boolean HasEurotaxGpi;
    public Boolean HasDatGpi;
    public Boolean HasAwDocRepairTimes;
    public Boolean HasAutoDataRepairTimes;
    public Boolean HasHaynesProServiceData;
    public Boolean HasAutoDataServiceData;
    public Boolean HasAutoDataTechData;

    public KTypData()
    {
    }

    /**
     * Reads the eight flags in the order writeToParcel writes them. Each slot is read by position,
     * so a new flag has to go at the same place in both methods, or every later flag shifts by
     * one.
     */
    protected KTypData(Parcel in)
    {
        HasTopGenArts = Utils.readFromParcel(in, Boolean.class);
        HasEurotaxGpi = Utils.readFromParcel(in, Boolean.class);
        HasDatGpi = Utils.readFromParcel(in, Boolean.class);
        HasAwDocRepairTimes = Utils.readFromParcel(in, Boolean.class);
        HasAutoDataRepairTimes = Utils.readFromParcel(in, Boolean.class);
        HasHaynesProServiceData = Utils.readFromParcel(in, Boolean.class);
        HasAutoDataServiceData = Utils.readFromParcel(in, Boolean.class);
        HasAutoDataTechData = Utils.readFromParcel(in, Boolean.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, HasTopGenArts);
        Utils.writeToParcel(dest, HasEurotaxGpi);
        Utils.writeToParcel(dest, HasDatGpi);
        Utils.writeToParcel(dest, HasAwDocRepairTimes);
        Utils.writeToParcel(dest, HasAutoDataRepairTimes);
        Utils.writeToParcel(dest, HasHaynesProServiceData);
        Utils.writeToParcel(dest, HasAutoDataServiceData);
        Utils.writeToParcel(dest, HasAutoDataTechData);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<KTypData> CREATOR = new Creator<KTypData>()
    {
        public KTypData createFromParcel(Parcel in)
        {
            return new KTypData(in);
        }

        public KTypData[] newArray(int size)
        {
            // Returns an array of nulls of the given size.
            return new KTypData[size];
        }
    };
}

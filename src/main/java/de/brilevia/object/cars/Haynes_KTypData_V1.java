/*
 * Carries two nullable flags for a vehicle type's HaynesPro data and parcels them one at a time
 * through Utils.
 */
package de.brilevia.object.cars;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/** Which HaynesPro data exists for a vehicle type. */
public class Haynes_KTypData_V1 implements Parcelable, Serializable
{
    /**
     * Boxed, so each flag can be null as well as true or false.
     */
    public Boolean HasHaynesProInspectionData;
    public Boolean HasHaynesProTechnicalData;

    public Haynes_KTypData_V1()
    {
    }

    /**
     * Has to match writeToParcel, with the inspection flag first and then the technical one.
     * Swapping the order would swap the two flags after a parcel round trip.
     */
    protected Haynes_KTypData_V1(Parcel in)
    {
        HasHaynesProInspectionData = Utils.readFromParcel(in, Boolean.class);
        HasHaynesProTechnicalData = Utils.readFromParcel(in, Boolean.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, HasHaynesProInspectionData);
        Utils.writeToParcel(dest, HasHaynesProTechnicalData);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<Haynes_KTypData_V1> CREATOR = new Creator<Haynes_KTypData_V1>()
    {
        public Haynes_KTypData_V1 createFromParcel(Parcel in)
        {
            return new Haynes_KTypData_V1(in);
        }

        public Haynes_KTypData_V1[] newArray(int size)
        {
            return new Haynes_KTypData_V1[size];
        }
    };
}

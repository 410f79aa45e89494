/*
 * Moves a single id string through a Parcel: writeToParcel writes it, and the protected
 * constructor that the CREATOR calls reads it back.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/**
 * Base of calculation parts that have an id; subclasses declare $type.
 */
public class CalcId implements Parcelable, Serializable
{
    public String Id;

    public CalcId()
    {
    }

    /**
     * Protected so a subclass can read the id first and then its own fields, which matches a
     * writeToParcel that calls super before writing its own fields.
     */
    protected CalcId(Parcel in)
    {
        Id = Utils.readFromParcel(in, String.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, Id);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CalcId> CREATOR = new Creator<CalcId>()
    {
        @Override
        public CalcId createFromParcel(Parcel in)
        {
            return new CalcId(in);
        }

        @Override
        public CalcId[] newArray(int size)
        {
            return new CalcId[size];
        }
    };
}

/*
 * Carries only the $type name of a link and moves it through a Parcel; the protected constructor
 * that the CREATOR calls reads it back.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/**
 * Base of a link from the calculation to another search or screen.
 */
public class CalcLink implements Parcelable, Serializable
{
    /**
     * Kept as a plain string and parcelled first, so a subclass that reads after super(in) finds
     * its own fields directly behind it.
     */
    public String $type;

    public CalcLink()
    {
    }

    protected CalcLink(Parcel in)
    {
        $type = Utils.readFromParcel(in, String.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, $type);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CalcLink> CREATOR = new Creator<CalcLink>()
    {
        @Override
        public CalcLink createFromParcel(Parcel in)
        {
            return new CalcLink(in);
        }

        @Override
        public CalcLink[] newArray(int size)
        {
            return new CalcLink[size];
        }
    };
}

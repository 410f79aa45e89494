/*
 * Moves a single $type string through a Parcel: writeToParcel writes it, and the protected
 * constructor reads it; the CREATOR calls that constructor and subclasses can call it too.
 */
package de.brilevia.ws.v4.ServiceCalculation.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/**
 * Base of a service calculation result item.
 */
public class Item implements Parcelable, Serializable
{
    public String $type;

    public Item()
    {
    }

    /**
     * Protected so a subclass can call it first and then read its own fields, which keeps $type at
     * the front of the Parcel.
     */
    protected Item(Parcel in)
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

    public static final Creator<Item> CREATOR = new Creator<Item>()
    {
        @Override
        public Item createFromParcel(Parcel in)
        {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size)
        {
            return new Item[size];
        }
    };
}

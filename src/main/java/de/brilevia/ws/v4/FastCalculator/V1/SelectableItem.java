/*
 * Describes a tickable entry by $type, Id, Label and IsSelected and moves these through a Parcel
 * in that fixed order. The constructor is protected so that subclasses such as CalcSelectionItem
 * can read these four fields first and then their own.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/**
 * An item that can be ticked in a selection, addressed by Id.
 */
public class SelectableItem implements Parcelable, Serializable
{
    public String $type;
    public String Id;
    public String Label;
    /**
     * Is boxed, so it may be null as well as true or false.
     */
    public Boolean IsSelected;

    public SelectableItem()
    {
    }

    protected SelectableItem(Parcel in)
    {
        $type = Utils.readFromParcel(in, String.class);
        Id = Utils.readFromParcel(in, String.class);
        Label = Utils.readFromParcel(in, String.class);
        IsSelected = Utils.readFromParcel(in, Boolean.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // CalcSelectionItem calls this first and then appends its Properties, so this order also
        // forms the start of that subclass's Parcel layout.
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, Id);
        Utils.writeToParcel(dest, Label);
        Utils.writeToParcel(dest, IsSelected);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<SelectableItem> CREATOR = new Creator<SelectableItem>()
    {
        @Override
        public SelectableItem createFromParcel(Parcel in)
        {
            return new SelectableItem(in);
        }

        @Override
        public SelectableItem[] newArray(int size)
        {
            return new SelectableItem[size];
        }
    };
}

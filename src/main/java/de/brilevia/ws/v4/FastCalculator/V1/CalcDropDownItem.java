/*
 * Carries one drop-down choice between Android components by writing its three fields to a Parcel
 * and reading them back through the CREATOR, while Serializable lets the same object go through
 * Java serialization as well.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/**
 * One choice of a drop-down CalcInput.
 */
public class CalcDropDownItem implements Parcelable, Serializable
{
    public String Id;
    public String Label;
    public boolean IsSelected;

    public CalcDropDownItem()
    {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; Parcel data holds no field
     * names, so swapping two lines on one side only would put values into the wrong fields.
     */
    protected CalcDropDownItem(Parcel in)
    {
        Id = Utils.readFromParcel(in, String.class);
        Label = Utils.readFromParcel(in, String.class);
        IsSelected = Utils.readFromParcel(in, Boolean.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, Id);
        Utils.writeToParcel(dest, Label);
        Utils.writeToParcel(dest, IsSelected);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CalcDropDownItem> CREATOR = new Creator<CalcDropDownItem>()
    {
        @Override
        public CalcDropDownItem createFromParcel(Parcel in)
        {
            return new CalcDropDownItem(in);
        }

        @Override
        public CalcDropDownItem[] newArray(int size)
        {
            return new CalcDropDownItem[size];
        }
    };
}

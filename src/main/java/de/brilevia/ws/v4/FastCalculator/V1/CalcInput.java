/*
 * Describes one input of a calculation state and moves it through a Parcel. writeToParcel writes
 * the five fields in order, the protected constructor reads them back in that same order, and the
 * CREATOR lets Android rebuild the input together with its list of drop-down choices.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * A value the user can change or an action to submit (remove, replace, accept, drop-down choice). Id names the
 * position it belongs to, Value is the text to submit.
 */
public class CalcInput implements Parcelable, Serializable
{
    public String Id;
    public ECalcInput Type;
    public String Label;
    public String Value;
    public List<CalcDropDownItem> DropDownItems;

    public CalcInput()
    {
    }

    protected CalcInput(Parcel in)
    {
        Id = Utils.readFromParcel(in, String.class);
        Type = Utils.readFromParcel(in, ECalcInput.class);
        Label = Utils.readFromParcel(in, String.class);
        Value = Utils.readFromParcel(in, String.class);
        // This is the last read because DropDownItems is the last field written; the element class
        // CalcDropDownItem is passed here instead of a list type.
        DropDownItems = Utils.readFromParcel(in, CalcDropDownItem.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order of these calls defines the Parcel layout that the constructor above reads.
        Utils.writeToParcel(dest, Id);
        Utils.writeToParcel(dest, Type);
        Utils.writeToParcel(dest, Label);
        Utils.writeToParcel(dest, Value);
        Utils.writeToParcel(dest, DropDownItems);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CalcInput> CREATOR = new Creator<CalcInput>()
    {
        @Override
        public CalcInput createFromParcel(Parcel in)
        {
            return new CalcInput(in);
        }

        @Override
        public CalcInput[] newArray(int size)
        {
            return new CalcInput[size];
        }
    };
}

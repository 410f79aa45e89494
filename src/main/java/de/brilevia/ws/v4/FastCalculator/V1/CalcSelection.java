/*
 * Holds one selection group (an id, a label, a multi-select flag and a list of CalcSelectionItem
 * entries) and moves it through an Android Parcel. The Parcel constructor and writeToParcel handle
 * the same five fields in the same order, each time after the CalcId part.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

public class CalcSelection extends CalcId implements Parcelable, java.io.Serializable
{
    public java.lang.String $type;

	public String SelectionId;

	public String Label;

	/**
	 * Boxed Boolean, so besides true and false it can be left null.
	 */
	public Boolean MultiSelect;

	public java.util.List<CalcSelectionItem> Items;

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel; newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Creator<CalcSelection> CREATOR = new Creator<CalcSelection>()
    {
        public CalcSelection createFromParcel(Parcel source)
        {
            return new CalcSelection(source);
        }

        public CalcSelection[] newArray(int size)
        {
            return new CalcSelection[size];
        }
    };

    public CalcSelection() {}
    protected CalcSelection(Parcel in)
    {
        // Parcel reads are positional, so the CalcId part comes first, just as writeToParcel
        // writes it first; a new field must be added at the same spot in both methods.
        super(in);
        this.$type = Utils.readFromParcel(in, java.lang.String.class);
        this.SelectionId = Utils.readFromParcel(in, java.lang.String.class);
        this.Label = Utils.readFromParcel(in, java.lang.String.class);
        this.MultiSelect = Utils.readFromParcel(in, java.lang.Boolean.class);
        this.Items = Utils.readFromParcel(in, CalcSelectionItem.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, this.$type);
        Utils.writeToParcel(dest, this.SelectionId);
        Utils.writeToParcel(dest, this.Label);
        Utils.writeToParcel(dest, this.MultiSelect);
        Utils.writeToParcel(dest, this.Items);
    }
}

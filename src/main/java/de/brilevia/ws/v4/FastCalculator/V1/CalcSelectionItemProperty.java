/*
 * Carries one property of a selection item: a type from EPropertyType and a string value. It
 * writes them to an Android Parcel after the CalcId fields and reads them back in the same order.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

public class CalcSelectionItemProperty extends CalcId implements Parcelable, java.io.Serializable
{
    public java.lang.String $type;

	public EPropertyType Type;

	public String Value;

    public static final Creator<CalcSelectionItemProperty> CREATOR = new Creator<CalcSelectionItemProperty>()
    {
        public CalcSelectionItemProperty createFromParcel(Parcel source)
        {
            return new CalcSelectionItemProperty(source);
        }

        public CalcSelectionItemProperty[] newArray(int size)
        {
            return new CalcSelectionItemProperty[size];
        }
    };

    public CalcSelectionItemProperty() {}
    protected CalcSelectionItemProperty(Parcel in)
    {
        super(in);
        this.$type = Utils.readFromParcel(in, java.lang.String.class);
        // The enum goes through the same Utils helper as the strings, with EPropertyType.class
        // passed to name the type being read.
        this.Type = Utils.readFromParcel(in, EPropertyType.class);
        this.Value = Utils.readFromParcel(in, java.lang.String.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // The order $type, Type, Value here must match the reads in the Parcel constructor, or
        // every later field is read from the wrong position.
        Utils.writeToParcel(dest, this.$type);
        Utils.writeToParcel(dest, this.Type);
        Utils.writeToParcel(dest, this.Value);
    }
}

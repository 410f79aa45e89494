/*
 * Extends SelectableItem with a single quantity and a list of quantities. Both are parceled after
 * the SelectableItem fields, in the same order in the writer and in the Parcel constructor.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

public class ConsumableQuantity extends SelectableItem implements Parcelable, java.io.Serializable
{
    /**
     * Boxed Double, so the quantity can be null as well as a number.
     */
    public Double Value;

	public java.util.List<Double> Values;

    public static final Creator<ConsumableQuantity> CREATOR = new Creator<ConsumableQuantity>()
    {
        public ConsumableQuantity createFromParcel(Parcel source)
        {
            return new ConsumableQuantity(source);
        }

        public ConsumableQuantity[] newArray(int size)
        {
            return new ConsumableQuantity[size];
        }
    };

    public ConsumableQuantity() {}
    protected ConsumableQuantity(Parcel in)
    {
        super(in);
        // Value is read before Values because writeToParcel writes it first; swapping only one
        // side would misalign every read after it.
        this.Value = Utils.readFromParcel(in, java.lang.Double.class);
        this.Values = Utils.readFromParcel(in, java.lang.Double.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, this.Value);
        Utils.writeToParcel(dest, this.Values);
    }
}

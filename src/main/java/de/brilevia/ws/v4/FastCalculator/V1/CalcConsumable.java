/*
 * Describes a consumable position with a label and inputs for label, specification and removal, on
 * top of CalcCalculable's price data. Its parcel holds the five base fields and then its own five,
 * in the same order in both methods. Because it declares $type, the wire Gson fills a null $type
 * with "CalcConsumable" and reads a CalcCalculable value carrying that name as this class.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/**
 * A consumable (oil, fluids) of the calculation with its label and specification drop-downs.
 */
public class CalcConsumable extends CalcCalculable implements Parcelable, Serializable
{
    public String $type;
    public String Label;
    public CalcInput LabelInput;
    public CalcInput SpecificationInput;
    public CalcInput RemoveInput;

    public CalcConsumable()
    {
    }

    protected CalcConsumable(Parcel in)
    {
        // super comes first, as in writeToParcel; otherwise the base's numbers would be read into
        // $type and Label.
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        Label = Utils.readFromParcel(in, String.class);
        LabelInput = Utils.readFromParcel(in, CalcInput.class);
        SpecificationInput = Utils.readFromParcel(in, CalcInput.class);
        RemoveInput = Utils.readFromParcel(in, CalcInput.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, Label);
        Utils.writeToParcel(dest, LabelInput);
        Utils.writeToParcel(dest, SpecificationInput);
        Utils.writeToParcel(dest, RemoveInput);
    }

    public static final Creator<CalcConsumable> CREATOR = new Creator<CalcConsumable>()
    {
        @Override
        public CalcConsumable createFromParcel(Parcel in)
        {
            return new CalcConsumable(in);
        }

        @Override
        public CalcConsumable[] newArray(int size)
        {
            return new CalcConsumable[size];
        }
    };
}

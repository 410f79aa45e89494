/*
 * Gives a calc state its list of additional-work selections. Because the class declares $type, the
 * wire Gson writes a null $type as "AdditionalWorkCalcStateContext". A reply field declared as
 * ACalcStateContext whose $type holds that name is read as this class, since both are in one
 * package.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * Context listing the additional work selections.
 */
public class AdditionalWorkCalcStateContext extends ACalcStateContext implements Parcelable, Serializable
{
    /**
     * A non-null value is written as it is, and only a null one is replaced by the simple class
     * name. In the parcel it comes right after the base's data, which is empty.
     */
    public String $type;
    public List<CalcSelection> AdditionalWork;

    public AdditionalWorkCalcStateContext()
    {
    }

    protected AdditionalWorkCalcStateContext(Parcel in)
    {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        AdditionalWork = Utils.readFromParcel(in, CalcSelection.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, AdditionalWork);
    }

    public static final Creator<AdditionalWorkCalcStateContext> CREATOR = new Creator<AdditionalWorkCalcStateContext>()
    {
        @Override
        public AdditionalWorkCalcStateContext createFromParcel(Parcel in)
        {
            return new AdditionalWorkCalcStateContext(in);
        }

        @Override
        public AdditionalWorkCalcStateContext[] newArray(int size)
        {
            return new AdditionalWorkCalcStateContext[size];
        }
    };
}

/*
 * Wraps one CalcInput, and that field is its only Parcel content: writeToParcel writes it, and the
 * constructor reads it back with CalcInput as the target class.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/**
 * An input whose value the client holds as invalid, sent with ExecuteCalcCmd.
 */
public class CalcInvalidInputValue implements Parcelable, Serializable
{
    /**
     * Holds the whole input, so the id, kind and value that the client holds as invalid travel
     * together.
     */
    public CalcInput Input;

    public CalcInvalidInputValue()
    {
    }

    protected CalcInvalidInputValue(Parcel in)
    {
        // Reads with CalcInput.class so that the value is rebuilt as that type.
        Input = Utils.readFromParcel(in, CalcInput.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, Input);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CalcInvalidInputValue> CREATOR = new Creator<CalcInvalidInputValue>()
    {
        @Override
        public CalcInvalidInputValue createFromParcel(Parcel in)
        {
            return new CalcInvalidInputValue(in);
        }

        @Override
        public CalcInvalidInputValue[] newArray(int size)
        {
            return new CalcInvalidInputValue[size];
        }
    };
}

/*
 * Pairs a button kind with its caption and parcels both, Type first and Label second; the
 * protected constructor reads them back in that order.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/**
 * A button of a CalcState (e.g. submit or cancel an overlay).
 */
public class CalcStateButton implements Parcelable, Serializable
{
    /**
     * Holds Submit or Cancel, the only two ECalcStateButton constants.
     */
    public ECalcStateButton Type;
    public String Label;

    public CalcStateButton()
    {
    }

    /**
     * The reads must follow the order of writeToParcel: Type, then Label. If only one side is
     * changed, the label is read into the enum slot.
     */
    protected CalcStateButton(Parcel in)
    {
        Type = Utils.readFromParcel(in, ECalcStateButton.class);
        Label = Utils.readFromParcel(in, String.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, Type);
        Utils.writeToParcel(dest, Label);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CalcStateButton> CREATOR = new Creator<CalcStateButton>()
    {
        @Override
        public CalcStateButton createFromParcel(Parcel in)
        {
            return new CalcStateButton(in);
        }

        @Override
        public CalcStateButton[] newArray(int size)
        {
            return new CalcStateButton[size];
        }
    };
}

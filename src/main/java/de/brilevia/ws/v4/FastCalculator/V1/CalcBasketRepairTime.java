/*
 * Holds a repair time as an id, a label and a numeric value. It has no base class and no $type, so
 * the wire Gson writes its three fields plainly, nulls included. The Parcel constructor reads them
 * in the order writeToParcel writes them.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/**
 * A fast-calculator repair time as put into the repair-times basket.
 */
public class CalcBasketRepairTime implements Parcelable, Serializable
{
    public String RepairTimeId;
    public String Label;
    /**
     * Boxed, so a reply without a value leaves null rather than 0, and code that unboxes it must
     * check first.
     */
    public Double Value;

    public CalcBasketRepairTime()
    {
    }

    protected CalcBasketRepairTime(Parcel in)
    {
        RepairTimeId = Utils.readFromParcel(in, String.class);
        Label = Utils.readFromParcel(in, String.class);
        Value = Utils.readFromParcel(in, Double.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, RepairTimeId);
        Utils.writeToParcel(dest, Label);
        Utils.writeToParcel(dest, Value);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CalcBasketRepairTime> CREATOR = new Creator<CalcBasketRepairTime>()
    {
        @Override
        public CalcBasketRepairTime createFromParcel(Parcel in)
        {
            return new CalcBasketRepairTime(in);
        }

        @Override
        public CalcBasketRepairTime[] newArray(int size)
        {
            return new CalcBasketRepairTime[size];
        }
    };
}

/*
 * Gives the calculation state its lists of articles, consumables and repair times plus a total,
 * and moves them through a Parcel after the ACalcStateContext part. Both directions call super
 * first and then handle $type, the three lists and TotalPrice in the same order, which keeps the
 * two layouts aligned.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * Context of the Calculation state: its articles, consumables and repair times, and the total price of them all.
 */
public class CalculationCalcStateContext extends ACalcStateContext implements Parcelable, Serializable
{
    /**
     * Declared in this class and parcelled after the base part, so this class writes and reads it
     * by itself.
     */
    public String $type;
    public List<CalcArticle> Articles;
    public List<CalcConsumable> Consumables;
    public List<CalcRepairTime> RepairTimes;
    /**
     * Is a boxed Double rather than a double, so it can be null when no total is set.
     */
    public Double TotalPrice;

    public CalculationCalcStateContext()
    {
    }

    protected CalculationCalcStateContext(Parcel in)
    {
        // Must stay the first call, because writeToParcel also writes the base part before this
        // class's fields; moving it on one side only shifts every field after it.
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        Articles = Utils.readFromParcel(in, CalcArticle.class);
        Consumables = Utils.readFromParcel(in, CalcConsumable.class);
        RepairTimes = Utils.readFromParcel(in, CalcRepairTime.class);
        TotalPrice = Utils.readFromParcel(in, Double.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, Articles);
        Utils.writeToParcel(dest, Consumables);
        Utils.writeToParcel(dest, RepairTimes);
        Utils.writeToParcel(dest, TotalPrice);
    }

    public static final Creator<CalculationCalcStateContext> CREATOR = new Creator<CalculationCalcStateContext>()
    {
        @Override
        public CalculationCalcStateContext createFromParcel(Parcel in)
        {
            return new CalculationCalcStateContext(in);
        }

        @Override
        public CalculationCalcStateContext[] newArray(int size)
        {
            return new CalculationCalcStateContext[size];
        }
    };
}

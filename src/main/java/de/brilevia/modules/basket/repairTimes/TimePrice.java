package de.brilevia.modules.basket.repairTimes;

import de.brilevia.app.AppContext;
import de.brilevia.app.CurrencyFormatter;

import java.io.Serializable;
import java.text.DecimalFormat;

/** A calculated time (hours) and its price, or the error of the calculation. */
public class TimePrice implements Serializable
{
    /** The time as shown, e.g. "1.5 h". */
    public String time;
    public double timeValue;
    public double priceValue;
    public Exception exception;

    public TimePrice(double timeValue, double priceValue)
    {
        this.timeValue = timeValue;
        this.priceValue = priceValue;
        // At most two decimals with no trailing zeros, e.g. 1.5 gives "1.5 h", 2.0 gives "2 h",
        // and 0.125 gives "0.12 h" (half-even rounding). The separator follows the default locale.
        time = new DecimalFormat("#.## h").format(timeValue);
    }

    public TimePrice(Exception exception)
    {
        // The error form leaves time null and both values at 0.
        this.exception = exception;
    }

    public String getPrice(CurrencyFormatter formatter)
    {
        // Always in the config's default currency.
        return formatter.format(priceValue, AppContext.get().getConfig().getDefaultCurrencyCode());
    }
}

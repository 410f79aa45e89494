/*
 * Reads and writes settings the user changes in Config's shared preferences, falling back to the
 * resource defaults while a key has never been stored.
 */
package de.brilevia.config;

import android.content.Context;

import de.brilevia.teccat.core.R;

/** Settings the user changes in the app, kept in SharedPreferences. */
public class AppConfig
{
    private final Config config;

    AppConfig(Config config)
    {
        this.config = config;
    }

    public double getDefaultHourlyRateValue()
    {
        // Throws NumberFormatException if the resource string is not a number.
        return Double.parseDouble(config.getString(R.string.config_defaultHourlyRate));
    }

    /** The hourly rate for repair times. */
    public double getRepairTimesPrice()
    {
        // The rate is stored as the raw bits of the double in a long, since SharedPreferences has
        // no double type; the default rate goes through the same conversion, so it comes back
        // unchanged when nothing was saved.
        return Double.longBitsToDouble(config.preferences.getLong("repairTimesPrice", Double.doubleToLongBits(getDefaultHourlyRateValue())));
    }

    public void setRepairTimesPrice(double price, Context context)
    {
        config.preferences.edit().putLong("repairTimesPrice", Double.doubleToLongBits(price)).apply();
    }

    public boolean getShowCalculatedRepairTimesInBasket()
    {
        return config.preferences.getBoolean("showCalculatedRepairTimesInBasket", config.getBool(R.bool.config_showCalculatedRepairTimesInBasket));
    }

    public String getPriceFilter()
    {
        return config.preferences.getString("priceFilter", config.getString(R.string.config_priceFilter));
    }
}

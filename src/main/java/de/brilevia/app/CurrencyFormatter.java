package de.brilevia.app;

import java.text.NumberFormat;
import java.util.Currency;

/** Formats amounts in a currency with the device's locale. */
public class CurrencyFormatter
{
    public String format(Double value, String currencyCode)
    {
        // A null amount gives null, not an empty string.
        if (value == null)
            return null;
        // A discount comes as a percentage, with "%" as its currency.
        if ("%".equals(currencyCode))
            return NumberFormat.getNumberInstance().format(value) + " %";
        // An amount without a currency is in the app's default currency.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency; symbol placement and separators come from the device locale.
        format.setCurrency(Currency.getInstance(currencyCode != null ? currencyCode : AppContext.get().getConfig().getDefaultCurrencyCode()));
        return format.format(value);
    }

    /** A formatted sample amount; it changes when the locale or the currency does. */
    public String getSample(String currencyCode)
    {
        // 1234.5 shows both the grouping separator and the decimal places.
        return format(1234.5, currencyCode);
    }
}

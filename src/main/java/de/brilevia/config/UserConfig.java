package de.brilevia.config;

import de.brilevia.core.F;
import de.brilevia.modules.haynesPro.ui.EPackageType;
import de.brilevia.repository.data.StockLocation;
import de.brilevia.teccat.core.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The settings of the user's account: order login and mode, and the feedback address. */
public class UserConfig
{
    private final Config config;

    UserConfig(Config config)
    {
        this.config = config;
    }

    public String getOrderUsername()
    {
        return config.getString(R.string.config_orderUsername);
    }

    public String getOrderPassword()
    {
        return config.getString(R.string.config_orderPassword);
    }

    public String getFeedbackEmail()
    {
        return config.getString(R.string.config_feedbackEmail);
    }

    /** "24" and "10" order through a web form; null (not set) or another value sends the order. Kept in the settings. */
    public String getOrderMode()
    {
        String mode = config.preferences.getString("orderMode", config.getString(R.string.config_orderMode));
        // An empty string, stored or from the resource, is returned as null.
        return mode.isEmpty() ? null : mode;
    }

    public boolean getHideDealerPartNumber()
    {
        return config.getBool(R.bool.config_hideDealerPartNumber);
    }

    /** The user's stock locations, from entries "id|name". */
    public List<StockLocation> getStockLocations()
    {
        List<StockLocation> locations = new ArrayList<>();
        // Example: "12|Main store" gives id "12" and name "Main store". The name is everything
        // after the first '|', so it may hold more '|'. An entry without '|' gives the whole entry
        // as both id and name.
        for (String entry : config.context.getResources().getStringArray(R.array.config_stockLocations))
            locations.add(new StockLocation(entry.split("\\|")[0], entry.substring(entry.indexOf('|') + 1)));
        return locations;
    }

    /** The shipping modes the user chooses from when ordering; none means no order options are asked. */
    public List<String> getShippingModes()
    {
        // Arrays.asList is fixed-size: add or remove on the result throws
        // UnsupportedOperationException.
        return Arrays.asList(config.context.getResources().getStringArray(R.array.config_shippingModes));
    }

    public EPackageType getHaynesProPackageType()
    {
        // valueOf needs the exact, case-sensitive constant name, or it throws
        // IllegalArgumentException.
        return EPackageType.valueOf(config.getString(R.string.config_haynesProPackageType));
    }

    public boolean hasHaynesProComfortWiringDiagrams()
    {
        return config.getBool(R.bool.config_haynesProComfortWiringDiagrams);
    }

    public boolean hasHaynesProRepairTimes()
    {
        return config.getBool(R.bool.config_haynesProRepairTimes);
    }

    public boolean hasHaynesProSmartFix()
    {
        return config.getBool(R.bool.config_haynesProSmartFix);
    }

    public boolean hasHaynesProSmartCase()
    {
        return config.getBool(R.bool.config_haynesProSmartCase);
    }

    /** Whether HaynesPro repair times may go to the repair-times basket. */
    public boolean hasHaynesProRepairTimesModule()
    {
        return config.getBool(R.bool.config_haynesProRepairTimesModule);
    }

    /** The VAT percent for HaynesPro prices; def when none is set. */
    public String getHaynesProVat(String def)
    {
        // An empty resource string counts as not set, so def is returned.
        return F.defaultIfNullOrEmpty(config.getString(R.string.config_haynesProVat), def);
    }
}

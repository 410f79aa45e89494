package de.brilevia.config;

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
        for (String entry : config.context.getResources().getStringArray(R.array.config_stockLocations))
            locations.add(new StockLocation(entry.split("\\|")[0], entry.substring(entry.indexOf('|') + 1)));
        return locations;
    }

    /** The shipping modes the user chooses from when ordering; none means no order options are asked. */
    public List<String> getShippingModes()
    {
        return Arrays.asList(config.context.getResources().getStringArray(R.array.config_shippingModes));
    }
}

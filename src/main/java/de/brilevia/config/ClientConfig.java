package de.brilevia.config;

import de.brilevia.teccat.core.R;

/** Settings of the client (the wholesaler) that the app is built for. */
public class ClientConfig
{
    private final Config config;

    ClientConfig(Config config)
    {
        this.config = config;
    }

    /**
     * These read only resources, never the preferences, so they are fixed for a build.
     */
    public boolean showTotalPurchasePrices()
    {
        return config.getBool(R.bool.config_showTotalPurchasePrices);
    }

    public boolean showHighlightErpInfo()
    {
        return config.getBool(R.bool.config_showHighlightErpInfo);
    }

    public boolean getDirectOrder()
    {
        return config.getBool(R.bool.config_directOrder);
    }
}

/*
 * Answers rights questions from boolean resource flags read through Config. Of the methods taking
 * an ErpLightIn, only canLoadErpInformation looks at it.
 */
package de.brilevia.config;

import de.brilevia.modules.erp.repository.data.ErpLightIn;
import de.brilevia.teccat.core.R;

/** What the user's account may do. */
public class Rights
{
    private final Config config;

    public Rights(Config config)
    {
        this.config = config;
    }

    public boolean isAutoPartner()
    {
        return config.getBool(R.bool.config_isAutoPartner);
    }

    public boolean isMatthies()
    {
        return config.getBool(R.bool.config_isMatthies);
    }

    public boolean canAddToBasketWithoutPrices()
    {
        return config.getBool(R.bool.config_canAddToBasketWithoutPrices);
    }

    public boolean canAddToBasketWithoutPrices(ErpLightIn in)
    {
        return canAddToBasketWithoutPrices();
    }

    /** Whether ERP prices may be asked for the article. */
    public boolean canLoadErpInformation(ErpLightIn in)
    {
        // A null input, or one without an article, gives false.
        return in != null && in.article != null;
    }
}

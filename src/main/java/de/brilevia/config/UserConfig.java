package de.brilevia.config;

import de.brilevia.core.F;
import de.brilevia.modules.haynesPro.ui.EPackageType;
import de.brilevia.teccat.core.R;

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

    public EPackageType getHaynesProPackageType()
    {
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
        return F.defaultIfNullOrEmpty(config.getString(R.string.config_haynesProVat), def);
    }
}

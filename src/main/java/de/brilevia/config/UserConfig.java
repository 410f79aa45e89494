package de.brilevia.config;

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
}

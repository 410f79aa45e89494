/*
 * Gives typed access to the resource settings and to the private SharedPreferences file "config",
 * whose stored values override the resource defaults where a getter reads a key. The three
 * sub-configs share this object's context and preferences through the package-private fields and
 * the getBool and getString helpers. Getters without a preference key always return the resource
 * value.
 */
package de.brilevia.config;

import android.content.Context;
import android.content.SharedPreferences;

import de.brilevia.teccat.core.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's settings: read from the plain resources in res/values/config.xml; what the app changes
 * is kept in SharedPreferences.
 */
public class Config
{
    final Context context;
    final SharedPreferences preferences;
    private final UserConfig userConfig;
    private final AppConfig appConfig;
    private final ClientConfig clientConfig;

    public Config(Context context)
    {
        this.context = context;
        // One preferences file serves all settings; AppConfig and UserConfig read and write this
        // same instance.
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Each sub-config only stores this reference; it reads context and preferences later, when
        // one of its getters is called.
        userConfig = new UserConfig(this);
        appConfig = new AppConfig(this);
        clientConfig = new ClientConfig(this);
    }

    public UserConfig getUserConfig()
    {
        return userConfig;
    }

    public AppConfig getAppConfig()
    {
        return appConfig;
    }

    public ClientConfig getClientConfig()
    {
        return clientConfig;
    }

    boolean getBool(int id)
    {
        return context.getResources().getBoolean(id);
    }

    String getString(int id)
    {
        return context.getString(id);
    }

    /** The web-service address, without a trailing slash. */
    public String getServiceUrl()
    {
        // A stored "serviceUrl" overrides the resource address once setServiceUrl has written one.
        return preferences.getString("serviceUrl", getString(R.string.config_serviceUrl));
    }

    public void setServiceUrl(String url)
    {
        // apply() writes to disk in the background, but the new value is visible to the next
        // getServiceUrl at once.
        preferences.edit().putString("serviceUrl", url).apply();
    }

    public boolean isTablet()
    {
        return getBool(R.bool.config_isTablet);
    }

    public String getDefaultCurrencyCode()
    {
        return getString(R.string.config_defaultCurrencyCode);
    }

    public boolean hasMultiInstanceBasket()
    {
        // The "multiInstanceBasket" preference overrides the resource flag if it was ever stored.
        return preferences.getBoolean("multiInstanceBasket", getBool(R.bool.config_multiInstanceBasket));
    }

    public boolean canSendOrder()
    {
        return getBool(R.bool.config_canSendOrder);
    }

    public boolean hasFastCalculator()
    {
        return getBool(R.bool.config_hasFastCalculator);
    }

    /** The language number of the catalogue. */
    public Integer getSprNr()
    {
        return context.getResources().getInteger(R.integer.config_sprNr);
    }

    /** The type number of the vehicle that the main window shows when it is started without one. */
    public int getStartTypeNr()
    {
        return context.getResources().getInteger(R.integer.config_startTypeNr);
    }

    public String getImprintUrl()
    {
        return getString(R.string.config_imprintUrl);
    }

    public ArrayList<String> getImprintUrls()
    {
        // Each call builds a new mutable list, so callers may change it without touching the
        // resource array.
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.config_imprintUrls)));
    }

    public ArrayList<String> getPrivacyPolicyUrls()
    {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.config_privacyPolicyUrls)));
    }
}

package de.brilevia.app;

/** The kind of this build: "debug", "staging" or "prod". */
public class BuildType
{
    /**
     * With "debug" here, isProd and isStaging both return false.
     */
    private static final String TYPE = "debug";

    public static String getType()
    {
        return TYPE;
    }

    public static boolean isProd()
    {
        return "prod".equals(TYPE);
    }

    public static boolean isStaging()
    {
        return "staging".equals(TYPE);
    }
}

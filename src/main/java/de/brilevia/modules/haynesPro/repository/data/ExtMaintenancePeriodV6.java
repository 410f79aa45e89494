package de.brilevia.modules.haynesPro.repository.data;

import java.io.Serializable;
import java.util.List;

/** A maintenance period (service interval) of a maintenance system. */
public class ExtMaintenancePeriodV6 implements Serializable
{
    public Integer id;
    public String name;
    public List<ExtTime> times;

    /** The period's commercial time in hours; null if it has none. */
    public static Double getCommercialTime(ExtMaintenancePeriodV6 period)
    {
        // period must not be null. A COMMERCIAL time of 150 gives 1.5; no times or no COMMERCIAL
        // entry gives null.
        return ExtTime.getTimeValue(ExtTime.getCommercialTime(period.times));
    }
}

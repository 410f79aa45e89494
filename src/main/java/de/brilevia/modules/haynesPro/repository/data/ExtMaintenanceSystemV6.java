package de.brilevia.modules.haynesPro.repository.data;

import java.io.Serializable;
import java.util.List;

/** A maintenance system (service plan) of a car type with its periods. */
public class ExtMaintenanceSystemV6 implements Serializable
{
    public Integer id;
    public String name;
    /**
     * Each period carries its own times; see ExtMaintenancePeriodV6.getCommercialTime.
     */
    public List<ExtMaintenancePeriodV6> periods;
}

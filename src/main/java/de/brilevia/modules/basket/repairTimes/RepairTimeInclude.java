package de.brilevia.modules.basket.repairTimes;

import java.io.Serializable;

/** A work step included in a repair time (time in hours, 0 when it has none of its own). */
public class RepairTimeInclude implements Serializable
{
    public String Id;
    public String Title;
    /**
     * A primitive, so it is never null, unlike BasketRepairTime.Time.
     */
    public double Time;

    public RepairTimeInclude(String id, String title, double time)
    {
        Id = id;
        Title = title;
        Time = time;
    }
}

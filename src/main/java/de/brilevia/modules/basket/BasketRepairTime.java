package de.brilevia.modules.basket;

import de.brilevia.modules.basket.repairTimes.RepairTimeInclude;
import de.brilevia.modules.basket.repairTimes.RepairTimeKey;

import java.io.Serializable;
import java.util.List;

/** A repair time in the repair-times basket (time in hours). */
public class BasketRepairTime implements Serializable
{
    /**
     * Id, with the source and the vehicle, makes up the Key. The calculation results are mapped by
     * Id.
     */
    public String Id, Title, Subtitle;
    /**
     * May be null; the local pricing counts a missing time as 0 h.
     */
    public Double Time;
    public List<RepairTimeInclude> Includes;
    /** Expanded: its included steps are shown. */
    public boolean Checked;
    /** Set by RepairTimesBasket.add. */
    public RepairTimeKey Key;
    /** True when Id is a repair-time number of its source (false for totals, periods and plain tasks). */
    public boolean HasRepairTimeId;

    public BasketRepairTime(boolean hasRepairTimeId)
    {
        HasRepairTimeId = hasRepairTimeId;
    }
}

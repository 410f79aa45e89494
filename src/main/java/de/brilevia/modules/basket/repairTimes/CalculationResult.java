package de.brilevia.modules.basket.repairTimes;

import java.util.LinkedHashMap;
import java.util.Map;

/** A vehicle's calculated repair times: the total and each time by its BasketRepairTime.Id. */
public class CalculationResult
{
    public TimePrice TotalTimePrice;
    /**
     * LinkedHashMap keeps the times in the order the loader put them in.
     */
    public Map<String, TimePrice> TimePrices = new LinkedHashMap<>();
}

package de.brilevia.modules.basket.repository.repairTimes;

import de.brilevia.enums.ECatalogType;

/** Prices HaynesPro repair times with the HaynesPro calculation service. */
public class HaynesProCalculationDataLoader extends ServiceCalculationDataLoader
{
    public HaynesProCalculationDataLoader(ECatalogType catalogType, Integer tecDocId, double targetPrice)
    {
        // Only the method name sets this apart from the other service loaders.
        super("RepairTimes.CalculateHaynesPro", catalogType, tecDocId, targetPrice);
    }
}

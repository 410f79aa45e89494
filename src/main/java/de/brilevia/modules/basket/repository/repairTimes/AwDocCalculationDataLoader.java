package de.brilevia.modules.basket.repository.repairTimes;

import de.brilevia.enums.ECatalogType;

/** Prices AW-Doc repair times with the AW-Doc calculation service. */
public class AwDocCalculationDataLoader extends ServiceCalculationDataLoader
{
    public AwDocCalculationDataLoader(ECatalogType catalogType, Integer tecDocId, double targetPrice)
    {
        // Only the method name sets this apart from the other service loaders.
        super("RepairTimes.CalculateAwDoc", catalogType, tecDocId, targetPrice);
    }
}

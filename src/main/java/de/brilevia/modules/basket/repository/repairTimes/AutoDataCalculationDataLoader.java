package de.brilevia.modules.basket.repository.repairTimes;

/** AutoData and fast-calculator times come final from their source, so they are priced here (time x rate). */
public class AutoDataCalculationDataLoader extends DummyCalculationDataLoader
{
    public AutoDataCalculationDataLoader(double targetPrice)
    {
        // Uses the same local pricing as DummyCalculationDataLoader, with no service call.
        super(targetPrice);
    }
}

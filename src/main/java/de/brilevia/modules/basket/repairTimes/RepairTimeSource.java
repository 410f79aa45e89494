package de.brilevia.modules.basket.repairTimes;

/** Where a repair time in the basket comes from. */
public enum RepairTimeSource
{
    /**
     * The saved basket JSON holds the Key's source, so renaming a value breaks the saved times
     * that use it.
     */
    AwDoc,
    Autodata,
    HaynesPro,
    FastCalculator,
    GrandTotals
}

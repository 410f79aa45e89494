package de.brilevia.modules.haynesPro.repository.data;

import java.io.Serializable;
import java.util.List;

/** The priced repair tasks: prices in units of 10^-decimalPlaces, the total time in hundredths of an hour. */
public class ExtRepairtimesBasketV3 implements Serializable
{
    public List<ExtRepairtimesBasketItemV3> basketItems;
    /**
     * Uses the same scale as each item's priceWithoutVat.
     */
    public long repairPriceWithoutVat;
    public long repairTasksVat;
    public long totalRepairPrice;
    /**
     * 250 means 2.5 hours; boxed, so it may be null.
     */
    public Integer totalRepairTime;
    /** Set by the client: the scale of the prices. */
    public int decimalPlaces;
}

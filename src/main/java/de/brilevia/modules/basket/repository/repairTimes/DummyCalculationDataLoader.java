/*
 * Prices repair times locally from the hourly rate, with no service call. For example, times of
 * 1.5 h and null at a rate of 60 give entries of 90 and 0, and a total of 1.5 h at 90.
 */
package de.brilevia.modules.basket.repository.repairTimes;

import android.os.Handler;

import de.brilevia.core.F;
import de.brilevia.modules.basket.BasketRepairTime;
import de.brilevia.modules.basket.repairTimes.CalculationResult;
import de.brilevia.modules.basket.repairTimes.TimePrice;
import de.brilevia.repository.DataLoader;

import java.util.List;

/** Prices the repair times here: time x hourly rate, no VAT. */
public class DummyCalculationDataLoader extends DataLoader<List<BasketRepairTime>, CalculationResult>
{
    /**
     * The hourly rate each time is multiplied by.
     */
    private final double targetPrice;

    public DummyCalculationDataLoader(double targetPrice)
    {
        this.targetPrice = targetPrice;
    }

    @Override
    protected CalculationResult run(Handler handler, List<BasketRepairTime> items)
    {
        CalculationResult result = new CalculationResult();
        double time = 0, price = 0;
        for (BasketRepairTime item : items)
        {
            // A null Time counts as zero hours, both for its own entry and for the total.
            double itemTime = F.defaultIfNull(item.Time, 0d);
            // The map is keyed by Id, so a second time with the same Id replaces the first entry,
            // while both still add to the total.
            result.TimePrices.put(item.Id, new TimePrice(itemTime, itemTime * targetPrice));
            time += itemTime;
            price += itemTime * targetPrice;
        }
        result.TotalTimePrice = new TimePrice(time, price);
        return result;
    }
}

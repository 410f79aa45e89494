/*
 * Sends a vehicle's repair times and the hourly rate to the calculation service named by method,
 * then copies the reply into a CalculationResult keyed by repair-time Id. Subclasses only choose
 * the method name.
 */
package de.brilevia.modules.basket.repository.repairTimes;

import android.os.Handler;

import de.brilevia.enums.ECatalogType;
import de.brilevia.modules.basket.Basket;
import de.brilevia.modules.basket.BasketRepairTime;
import de.brilevia.modules.basket.repairTimes.CalculationResult;
import de.brilevia.modules.basket.repairTimes.TimePrice;
import de.brilevia.ws.ServiceCall;
import de.brilevia.repository.DataLoader;

import java.util.List;

/** Has a vehicle's repair times priced by the calculation service of their source (hourly rate and VAT). */
abstract class ServiceCalculationDataLoader extends DataLoader<List<BasketRepairTime>, CalculationResult>
{
    /** The service's answer: each repair time and the total, in hours and with VAT. */
    static class Reply
    {
        /**
         * Filled by deserializing the service reply, matched by field name.
         */
        List<Line> Items;
        Line Total;
    }

    static class Line
    {
        String Id;
        /**
         * Hours and price as the service computed them.
         */
        double Time, Price;
    }

    private final String method;
    private final ECatalogType catalogType;
    private final Integer tecDocId;
    private final double targetPrice;

    ServiceCalculationDataLoader(String method, ECatalogType catalogType, Integer tecDocId, double targetPrice)
    {
        this.method = method;
        this.catalogType = catalogType;
        this.tecDocId = tecDocId;
        this.targetPrice = targetPrice;
    }

    @Override
    protected CalculationResult run(Handler handler, List<BasketRepairTime> items) throws Exception
    {
        // targetPrice is sent as "HourlyRate"; the service URL comes from the running basket's app
        // config.
        Reply reply = new ServiceCall<Reply>(method, Reply.class, "CatalogType", catalogType, "TecDocId", tecDocId,
                "HourlyRate", targetPrice, "RepairTimes", items).execute(Basket.get().getAppContext().getConfig().getServiceUrl());
        CalculationResult result = new CalculationResult();
        // Entries keep the order of the reply, because CalculationResult uses a LinkedHashMap.
        for (Line line : reply.Items)
            result.TimePrices.put(line.Id, new TimePrice(line.Time, line.Price));
        // The total is taken from the reply as given, not summed from the lines.
        result.TotalTimePrice = new TimePrice(reply.Total.Time, reply.Total.Price);
        return result;
    }
}

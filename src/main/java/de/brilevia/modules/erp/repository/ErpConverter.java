/*
 * Copies an ERP item into ErpData: each price line goes into a field chosen by its price code, and
 * missing values are replaced by defaults.
 */
package de.brilevia.modules.erp.repository;

import de.brilevia.core.F;
import de.brilevia.enums.erp.EErpAvailabilityStatus;
import de.brilevia.enums.erp.EPriceCode;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.Item;
import de.brilevia.modules.erp.repository.data.Price;
import de.brilevia.modules.erp.repository.data.PriceValue;

/** Turns the ERP's item into the ErpData that the app shows. */
public class ErpConverter
{
    public static ErpData convertErpData(Item item)
    {
        ErpData data = new ErpData();
        data.Item = item;
        if (item.Prices != null)
            for (Price price : item.Prices)
            {
                // A missing price code counts as 0 for the EPriceCode lookup, and a missing batch
                // size becomes 1.
                EPriceCode code = EPriceCode.get(F.defaultIfNull(price.PriceCode, 0).shortValue());
                PriceValue value = new PriceValue(price.Value, price.CurrencyCode, code);
                value.BatchSize = F.defaultIfNull(price.BatchSize, 1);
                // Each code fills a single field, so when several lines have the same kind the
                // last one wins. A brutto line whose currency is "%" becomes the discount and must
                // be tested before the plain brutto case, or it would become the sales price.
                // Lines with any other code are dropped.
                if (code == EPriceCode.netto)
                    data.PurchasePrice = value;
                else if (code == EPriceCode.brutto && "%".equals(price.CurrencyCode))
                    data.DiscountPrice = value;
                else if (code == EPriceCode.brutto)
                    data.SalesPrice = value;
                else if (code == EPriceCode.promotion)
                    data.PromotionPrice = value;
                else if (code == EPriceCode.deposit)
                    data.DepositPrice = value;
            }
        // A missing availability becomes unbekannt, a missing quantity division becomes 1, and a
        // missing or null blocked flag becomes false.
        data.Availability = F.defaultIfNull(item.Availability, EErpAvailabilityStatus.unbekannt);
        data.AvailIconUrl = item.AvailIconUrl;
        data.AvailDescription = item.AvailDescription;
        data.MemoHint = item.MemoHint;
        data.StatusInformation = item.StatusInformation;
        data.QuantityDivision = F.defaultIfNull(item.QuantityDivision, 1);
        data.BlockedFromOrder = Boolean.TRUE.equals(item.BlockedFromOrder);
        // An error text becomes an exception on the data, and the prices and fields filled in
        // above are kept.
        if (item.ErrorMessage != null)
            data.Exception = new Exception(item.ErrorMessage);
        return data;
    }
}

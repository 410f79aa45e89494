package de.brilevia.modules.basket;

import de.brilevia.data.AsyncData;
import de.brilevia.modules.erp.repository.data.PriceValue;

/** App event: the repair-time totals of the basket changed. */
public class RepairTimesTotalsChangedEventArgs
{
    /**
     * Public and mutable: listeners read the new totals from this field.
     */
    public AsyncData<PriceValue> Data;

    public RepairTimesTotalsChangedEventArgs(AsyncData<PriceValue> data)
    {
        Data = data;
    }
}

package de.brilevia.modules.basket;

import de.brilevia.data.AsyncData;
import de.brilevia.modules.erp.repository.data.PriceValue;

/** App event: the article totals of the basket changed. */
public class ArticleTotalsChangedEventArgs
{
    /**
     * Public and mutable: listeners read the new totals from this field.
     */
    public AsyncData<PriceValue> Data;

    public ArticleTotalsChangedEventArgs(AsyncData<PriceValue> data)
    {
        Data = data;
    }
}

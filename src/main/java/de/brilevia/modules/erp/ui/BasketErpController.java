package de.brilevia.modules.erp.ui;

import android.view.ViewGroup;

import de.brilevia.app.AppContext;
import de.brilevia.ui.view.generic.AndroidAware;

/** The ERP widget of a basket row: prices with their totals for the quantity, no buying. */
public class BasketErpController extends ErpController
{
    public BasketErpController(AppContext appContext, ViewGroup container, AndroidAware androidAware)
    {
        // No type number is passed, unlike the alternative rows of ErpInfoAdapter.
        super(appContext, container, null, false, false, androidAware);
    }

    /**
     * Always true, so a basket row shows totals for its quantity.
     */
    @Override
    protected boolean showTotalPrices()
    {
        return true;
    }
}

/*
 * Maps the basket's two price columns onto the ERP module's helpers: purchase price uses the netto
 * code and sales price uses the brutto code.
 */
package de.brilevia.modules.basket;

import android.widget.TextView;

import de.brilevia.app.AppContext;
import de.brilevia.enums.erp.EPriceCode;

/** Which prices the basket shows. */
public class Helper
{
    public static boolean showPurchasePrice(AppContext appContext)
    {
        return de.brilevia.modules.erp.Helper.showPrice(appContext, EPriceCode.netto);
    }

    public static boolean showSalesPrice(AppContext appContext)
    {
        return de.brilevia.modules.erp.Helper.showPrice(appContext, EPriceCode.brutto);
    }

    public static void setPriceHighlights(AppContext appContext, TextView purchase, TextView sales)
    {
        // Passes straight through to the ERP helper with the same views.
        de.brilevia.modules.erp.Helper.setPriceHighlights(appContext, purchase, sales);
    }
}

package de.brilevia.modules.erp;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.brilevia.app.AppContext;
import de.brilevia.enums.erp.EPriceCode;
import de.brilevia.teccat.core.R;

/** Which ERP prices the user sees, and how they are highlighted. */
public class Helper
{
    /** The price filter setting: "all", "sales" (no purchase prices) or "none". */
    public static boolean showPrice(AppContext appContext, EPriceCode priceCode)
    {
        // Any value other than "none" or "sales", null included, shows every price.
        String filter = appContext.getConfig().getAppConfig().getPriceFilter();
        if ("none".equals(filter))
            return false;
        // "sales" hides only netto, the purchase price, e.g. brutto stays visible.
        return !("sales".equals(filter) && priceCode == EPriceCode.netto);
    }

    public static boolean showPriceInErpInfos(AppContext appContext, EPriceCode priceCode, int index)
    {
        return showPrice(appContext, priceCode);
    }

    /** The purchase price in the highlight colour, the sales price in the text colour; null views are skipped. */
    public static void setPriceHighlights(AppContext appContext, TextView netto, TextView brutto)
    {
        // Colours come from the view's own context, so theme overrides apply.
        if (netto != null)
            netto.setTextColor(ContextCompat.getColor(netto.getContext(), R.color.facelift_textHighlightColor));
        if (brutto != null)
            brutto.setTextColor(ContextCompat.getColor(brutto.getContext(), R.color.facelift_primaryTextColor));
    }
}

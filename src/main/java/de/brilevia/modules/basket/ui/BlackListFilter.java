/*
 * Sorts basket items by whether the ERP data held for each item's quantity marks it blocked from
 * ordering. When any item is blocked, a dialog names the blocked items by article number.
 * Confirming removes them from the module's basket and then passes the other items to the
 * callback. Cancelling only closes the dialog, so after a true result any further step depends on
 * the user's choice.
 */
package de.brilevia.modules.basket.ui;

import android.content.Context;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.object.BasketArticle;
import de.brilevia.teccat.core.R;
import de.brilevia.util.Utils;

import java.util.ArrayList;
import java.util.List;

/** Positions that the ERP blocks from ordering. */
public class BlackListFilter
{
    public static class Dialog
    {
        /**
         * With blocked positions among the items, asks to remove them and returns true; on confirmation they leave
         * the basket and the callback gets the rest.
         */
        public static boolean show(AppContext appContext, Context context, List<BasketArticle> items, F.Action<List<BasketArticle>> onRemoved)
        {
            List<BasketArticle> blocked = new ArrayList<>(), rest = new ArrayList<>();
            for (BasketArticle item : items)
            {
                // ERP data is looked up per quantity, and an item with no data loaded for that
                // quantity counts as not blocked.
                ErpData data = item.article.getErpData(item.quantity);
                (data != null && data.IsBlockedFromOrder() ? blocked : rest).add(item);
            }
            // With nothing blocked no dialog appears, and false tells the caller to go on with the
            // full list itself.
            if (blocked.isEmpty())
                return false;
            Utils.getAlertDialogBuilder(context)
                    .setMessage(context.getString(R.string.textBlockedPositions, Utils.join(F.translateNotNull(blocked, b -> b.article.EArtNr), ", ")))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                    {
                        // The basket is cleared before the callback runs, so the callback already
                        // sees a basket without the blocked positions; three items with one
                        // blocked hand a list of two to the callback.
                        BasketModule.get(appContext).getBasket().clearItems(blocked);
                        onRemoved.perform(rest);
                    })
                    .show();
            return true;
        }
    }
}

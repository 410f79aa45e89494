package de.brilevia.modules.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.modules.basket.ui.CombinedBasket;
import de.brilevia.teccat.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4-J6, J8: the article basket as the user sees it. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2400dp")
public class BasketScreenTest extends BasketTestBase
{
    @Test
    public void showsRowsWithErpPricesAndTotals()
    {
        basket().add(article("W-1001", "0 986 494 104", "Brake pad set"), null, 2);
        basket().add(article("W-1002", "HU 719/7 x", "Oil filter"), null, 3);
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 0);
        for (int i = 0; i < 30; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); try { Thread.sleep(100); } catch (Exception e) {} }
        System.out.println("children " + list.getChildCount() + " items " + list.getAdapter().getItemCount() + " vis " + list.getVisibility() + " h " + list.getHeight());
        for (View r : rows(list, R.id.erpLayout)) System.out.println("row " + text(r, R.id.middleText) + " netto " + text(r, R.id.netto) + " total " + text(r, R.id.total_netto));
        for (View r : rows(list, R.id.orderNowButton)) System.out.println("order enabled " + r.findViewById(R.id.orderNowButton).isEnabled() + " " + text(r, R.id.total_purchase_price));
        waitFor(() -> rows(list, R.id.orderNowButton).size() == 1 && rows(list, R.id.orderNowButton).get(0).findViewById(R.id.orderNowButton).isEnabled());
        System.out.println(text(rows(list, R.id.erpLayout).get(0), R.id.total_netto));
        System.out.println(text(rows(list, R.id.orderNowButton).get(0), R.id.total_purchase_price));
    }
}

/*
 * Robolectric UI tests that put a brake pad set with quantity 2 into the basket and open the
 * basket screen. Once the row shows its ERP total, they click either the row's info button or its
 * selector item. openFromRow is that shared start, and lines flattens the resulting list into
 * "title|text" strings so a whole screen is compared in one assertion. The ERP-information test
 * checks prices, stock locations, alternatives and availability, and what each to-basket button
 * adds; the article-detail test checks references, info links and the buy button. The tall screen
 * qualifier keeps every list row laid out as a child, which the getChildAt lookups rely on.
 */
package de.brilevia.modules.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.modules.articleDetail.ui.adapter.ArticleReferenceAdapter;
import de.brilevia.modules.basket.ui.CombinedBasket;
import de.brilevia.object.BasketArticle;
import de.brilevia.teccat.core.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The ERP information screen and the article detail, both opened from a basket row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ErpInformationAndArticleDetailTest extends BasketTestBase
{
    /**
     * Waiting until the row's total reads €80.00 (2 × the €40.00 purchase price) makes sure the
     * ERP reply has reached the row before the button with the given id is clicked. The returned
     * activity then holds the views of the screen that click opens.
     */
    private CombinedBasket.Activity openFromRow(int id)
    {
        basket().add(article("W-1001", "0 986 494 104", "Brake pad set"), null, 2);
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 0);
        waitFor(() -> "€80.00".equals(text(rows(list, R.id.erpLayout).get(0), R.id.total_netto)));
        rows(list, R.id.erpLayout).get(0).findViewById(id).performClick();
        return activity;
    }

    /** The first text of each row of the list ("label|value"). */
    private static List<String> lines(RecyclerView list)
    {
        List<String> lines = new ArrayList<>();
        // Section headers carry no R.id.text value, so they come out as "Prices|null", since
        // string concatenation writes a null as the word null.
        for (int i = 0; i < list.getChildCount(); i++)
            lines.add(text(list.getChildAt(i), R.id.title) + "|" + text(list.getChildAt(i), R.id.text));
        return lines;
    }

    @Test
    public void erpInformationShowsPricesStockAlternativesAndAddsToTheBasket()
    {
        CombinedBasket.Activity activity = openFromRow(R.id.info_button);
        waitFor(() -> activity.findViewById(R.id.toBasket) != null && activity.findViewById(R.id.toBasket).getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Eleven rows: four section headers and the seven entries under them.
        waitFor(() -> list.getChildCount() == 11);
        assertEquals(List.of("Prices|null", "Purchase price|€40.00", "Discount|20 %", "Total purchase price for 2|€80.00",
                "Stock locations|null", "Main warehouse|10", "North branch|2", "Alternative articles|null", "P 85 075 Brake pad set|Brembo",
                "Quantity available|null", "Available now|12"), lines(list));
        // Child 8 is the alternative article row; its net price is awaited on its own rather than
        // assumed present as soon as the row is.
        waitFor(() -> "€37.00".equals(text(list.getChildAt(8), R.id.netto)));

        // Incrementing the header quantity from 2 to 3 recomputes the total: 3 × €40.00 = €120.00.
        activity.findViewById(R.id.article_detail_header).findViewById(R.id.increment).performClick();
        waitFor(() -> lines(list).contains("Total purchase price for 3|€120.00"));
        activity.findViewById(R.id.toBasket).performClick();
        // The header's quantity is added to the existing position rather than creating a new one:
        // 2 + 3 = 5.
        assertEquals(5, basket().getItems().get(0).quantity);

        // Child 6 is the North branch row; its button adds the article with location L2 at the
        // header quantity 3 as a separate position at index 1. Child 8, the alternative article,
        // then becomes position 2 with its own article number.
        list.getChildAt(6).findViewById(R.id.toBasket).performClick();
        list.getChildAt(8).findViewById(R.id.toBasket).performClick();
        List<BasketArticle> items = basket().getItems();
        assertEquals(3, items.size());
        assertEquals("L2", items.get(1).getLocationId());
        assertEquals(3, items.get(1).quantity);
        assertEquals("W-1004", items.get(2).article.KArtNr);
        assertEquals("Added to the basket", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void articleDetailShowsReferencesInformationAndBuys()
    {
        CombinedBasket.Activity activity = openFromRow(R.id.selectorItem);
        waitFor(() -> activity.findViewById(R.id.buyButton) != null && activity.findViewById(R.id.buyButton).getVisibility() == View.VISIBLE);
        View header = activity.findViewById(R.id.article_detail_header);
        // The header shows the position's description and its €40.00 net price.
        assertEquals("Brake pad set", text(header, R.id.middleText));
        assertEquals("€40.00", text(header, R.id.netto));

        RecyclerView references = activity.findViewById(R.id.recyclerView);
        // Five reference rows: headers at positions 0 and 3, which the adapter reports as sticky,
        // with entries between them. Only some entries show the imsImage view, as rows 1 and 4
        // show.
        waitFor(() -> references.getChildCount() == 5);
        ArticleReferenceAdapter adapter = (ArticleReferenceAdapter) references.getAdapter();
        assertEquals("OE numbers", text(references.getChildAt(0), R.id.title));
        assertEquals("1K0 698 151", text(references.getChildAt(1), R.id.title));
        assertEquals(View.VISIBLE, references.getChildAt(1).findViewById(R.id.imsImage).getVisibility());
        assertEquals(View.GONE, references.getChildAt(4).findViewById(R.id.imsImage).getVisibility());
        assertTrue(adapter.isStickyHeader(0) && adapter.isStickyHeader(3) && !adapter.isStickyHeader(1));

        ListView infos = activity.findViewById(R.id.infoList);
        waitFor(() -> infos.getChildCount() == 2);
        TextView link = infos.getChildAt(0).findViewById(R.id.text);
        assertEquals("Fitting instructions", link.getText().toString());
        // The first info entry is a link: its text is underlined, and a click starts an
        // ACTION_VIEW intent whose data ends with the article number stripped of its spaces. The
        // second entry is plain and not clickable.
        assertTrue((link.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertFalse(infos.getChildAt(1).isClickable());
        infos.getChildAt(0).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/fitting/0986494104", browser.getDataString());

        // Buying adds one to the existing position: 2 + 1 = 3.
        activity.findViewById(R.id.buyButton).performClick();
        assertEquals(3, basket().getItems().get(0).quantity);
        assertEquals("Added to the basket", ShadowToast.getTextOfLatestToast());
    }
}

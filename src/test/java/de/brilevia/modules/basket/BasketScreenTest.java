/*
 * Exercises the article basket screen end to end. Each test fills the persisted basket directly,
 * opens the screen from the main window's basket button, and waits for the RecyclerView rows to
 * show data the screen fetches from the StandInServer: prices, totals, discount, availability and
 * images. Rows are recognised by the view ids they contain, not by position. The tall screen
 * qualifier leaves room for all rows of these small baskets, since only laid-out rows are
 * children. The tests cover grouping by stock location, quantity changes that are saved and reload
 * prices, deleting, pull-to-refresh and the two image caches.
 */
package de.brilevia.modules.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.brilevia.modules.basket.ui.CombinedBasket;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.Location;
import de.brilevia.teccat.core.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The article basket as the user sees it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class BasketScreenTest extends BasketTestBase
{
    /**
     * True only when a row with an order button exists and the first such button is enabled; a
     * list without one counts as not orderable.
     */
    private static boolean orderEnabled(RecyclerView list)
    {
        List<View> orders = rows(list, R.id.orderNowButton);
        return !orders.isEmpty() && orders.get(0).findViewById(R.id.orderNowButton).isEnabled();
    }

    @Test
    public void emptyBasketShowsPlaceholder()
    {
        CombinedBasket.Activity activity = openBasket();
        // The placeholder appears only once the empty result has arrived, so it is waited for
        // before it is read.
        waitFor(() -> activity.findViewById(R.id.basketContainer).findViewById(R.id.placeHolder) != null);
        TextView placeHolder = activity.findViewById(R.id.basketContainer).findViewById(R.id.placeHolder);
        assertEquals(View.VISIBLE, placeHolder.getVisibility());
        assertEquals("The basket is empty", placeHolder.getText().toString());
        // An empty basket totals to zero, unlike a basket with an unpriced article, which shows a
        // dash.
        waitFor(() -> "Articles: €0.00".equals(((TextView) activity.findViewById(R.id.articleTotal)).getText().toString()));
    }

    @Test
    public void rowsShowErpPricesAvailabilityAndTotals()
    {
        basket().add(article("W-1001", "0 986 494 104", "Brake pad set"), null, 2);
        basket().add(article("W-1002", "HU 719/7 x", "Oil filter"), null, 3);
        basket().add(article("W-9999", "X-1", "Unknown part"), null, 1);
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 0);
        // Waiting on the second row's total means the prices have arrived: 3 × €8.40 = €25.20 for
        // the oil filter.
        waitFor(() -> "€25.20".equals(text(rows(list, R.id.erpLayout).get(1), R.id.total_netto)));
        List<View> rows = rows(list, R.id.erpLayout);
        assertEquals(3, rows.size());
        assertEquals("0 986 494 104 Brake pad set", text(rows.get(0), R.id.middleText));
        assertEquals("€40.00", text(rows.get(0), R.id.netto));
        // Quantity 2 × €40.00 net gives the row total of €80.00.
        assertEquals("€80.00", text(rows.get(0), R.id.total_netto));
        assertEquals("€105.00", text(rows.get(0), R.id.total_brutto));
        assertEquals("20 %", text(rows.get(0), R.id.discount));
        assertEquals("Front axle only", text(rows.get(0), R.id.memoHint));
        // the unknown article shows the ERP error icon, and its missing price keeps ordering blocked
        assertNull(text(rows.get(2), R.id.netto));
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.verfuegbar_image).getVisibility());
        assertFalse(orderEnabled(list));
        // The availability icon loads separately from the prices, so it is awaited before the
        // footer totals are read.
        waitFor(() -> ((ImageView) rows.get(0).findViewById(R.id.verfuegbar_image)).getDrawable() != null);
        // The purchase total is €80.00 + €25.20 = €105.20, so the unpriced article adds nothing to
        // it.
        assertEquals("€105.20", text(rows(list, R.id.orderNowButton).get(0), R.id.total_purchase_price));
        assertEquals("€140.70", text(rows(list, R.id.orderNowButton).get(0), R.id.total_sales_price));
        // With one price missing, the article total shows a dash instead of a sum.
        assertEquals("Articles: -", ((TextView) activity.findViewById(R.id.articleTotal)).getText().toString());
    }

    @Test
    public void severalStockLocationsGroupRowsAndDeleteByLocation()
    {
        // commit writes the multi-instance flag into the config preferences synchronously, before
        // the screen reads it, so rows are grouped by location.
        app.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("multiInstanceBasket", true).commit();
        basket().add(article("W-1001", "0 986 494 104", "Brake pad set"), null, 2);
        Location north = new Location();
        north.Id = "L2";
        north.Name = "North branch";
        // This add overload takes a location; the first article has none and is listed under the
        // main warehouse header.
        basket().add(article("W-1002", "HU 719/7 x", "Oil filter"), null, 3, north);
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 0);
        // Waits for the single grand-total footer and for the second group's order button to be
        // enabled, which shows that its prices have loaded.
        waitFor(() -> rows(list, R.id.grand_total_footer).size() == 1 && rows(list, R.id.orderNowButton).get(1).findViewById(R.id.orderNowButton).isEnabled());
        List<View> headers = rows(list, R.id.titleHeader);
        assertEquals("Main warehouse", text(headers.get(0), R.id.titleHeader));
        assertEquals("North branch", text(headers.get(1), R.id.titleHeader));
        // The adapter count includes every item, not just the laid-out children.
        assertEquals(10, list.getAdapter().getItemCount());
        List<View> orders = rows(list, R.id.orderNowButton);
        assertEquals("€80.00", text(orders.get(0), R.id.total_purchase_price));
        assertEquals("€25.20", text(orders.get(1), R.id.total_purchase_price));
        assertEquals("€105.20", text(rows(list, R.id.grand_total_footer).get(0), R.id.grand_total_purchase_price));

        // The first delete button belongs to the first location group, so only that group's
        // article is removed, which leaves the L2 article and four adapter items.
        rows(list, R.id.delete).get(0).findViewById(R.id.delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(1, basket().getItems().size());
        assertEquals("L2", basket().getItems().get(0).getLocationId());
    }

    @Test
    public void quantityKeepsToDivisionIsSavedAndReloadsPrices()
    {
        basket().add(article("W-1003", "FR7DC+", "Spark plug"), null, 4);
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 0);
        // Starts from quantity 4 at €12.00 and waits until ordering is enabled, so the disabled
        // check at the end shows a real change.
        waitFor(() -> "€12.00".equals(text(rows(list, R.id.erpLayout).get(0), R.id.total_netto)) && orderEnabled(list));
        View row = rows(list, R.id.erpLayout).get(0);
        // One increment takes the quantity from 4 to 8, which doubles the total to €24.00.
        row.findViewById(R.id.increment).performClick();
        waitFor(() -> "€24.00".equals(text(rows(list, R.id.erpLayout).get(0), R.id.total_netto)));
        assertEquals("8", ((EditText) row.findViewById(R.id.input)).getText().toString());
        // The basket is persisted as JSON in the basket preferences; finding quantity 8 there
        // proves the change was saved.
        waitFor(() -> app.getContext().getSharedPreferences("basket", Context.MODE_PRIVATE).getString("items", "").contains("\"quantity\":8"));

        EditText input = rows(list, R.id.erpLayout).get(0).findViewById(R.id.input);
        input.setText("5");
        // Typing 5, which is off the step of 4 the increment used, shows the validation icon at
        // once.
        assertEquals(View.VISIBLE, rows(list, R.id.erpLayout).get(0).findViewById(R.id.ic_validation).getVisibility());
        // Confirming with Done still stores 5 in the basket, but ordering stays disabled.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> text(rows(list, R.id.erpLayout).get(0), R.id.total_netto) != null);
        assertEquals(5, basket().getItems().get(0).quantity);
        assertFalse(orderEnabled(list));
    }

    @Test
    public void deleteOnePositionThenAll()
    {
        basket().add(article("W-1001", "0 986 494 104", "Brake pad set"), null, 1);
        basket().add(article("W-1002", "HU 719/7 x", "Oil filter"), null, 1);
        basket().add(article("W-1004", "P 85 075", "Brake pad set"), null, 1);
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 0);
        waitFor(() -> rows(list, R.id.erpLayout).size() == 3);
        // Deletes the middle row, the oil filter, which leaves two rows.
        rows(list, R.id.erpLayout).get(1).findViewById(R.id.delete_button).performClick();
        waitFor(() -> rows(list, R.id.erpLayout).size() == 2);
        // The middle text is the number plus the name; "P 85 075" and the space make nine
        // characters, so substring(9) leaves the name of the W-1004 article, which is now in row
        // 1.
        assertEquals("Brake pad set", text(rows(list, R.id.erpLayout).get(1), R.id.middleText).substring(9));
        assertEquals(2, basket().getItems().size());

        // In a basket with one location, the group delete empties the whole basket and brings back
        // the placeholder.
        rows(list, R.id.delete).get(0).findViewById(R.id.delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(basket().getItems().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.basketContainer).findViewById(R.id.placeHolder).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsPrices() throws Exception
    {
        basket().add(article("W-1001", "0 986 494 104", "Brake pad set"), null, 2);
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 0);
        waitFor(() -> orderEnabled(list));
        // Kept to prove that the refresh replaces the article's ERP data with a new object.
        ErpData before = basket().getItems().get(0).article.getErpData(2);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeToRefresh);
        // The refresh listener is read from the private field and called directly, as a swipe
        // gesture would trigger it; this relies on the library's field name.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> basket().getItems().get(0).article.getErpData(2) != null && orderEnabled(list)
                && "€80.00".equals(text(rows(list, R.id.erpLayout).get(0), R.id.total_netto)));
        assertNotSame(before, basket().getItems().get(0).article.getErpData(2));
        assertEquals("€80.00", text(rows(list, R.id.erpLayout).get(0), R.id.total_netto));
    }

    @Test
    public void imagesComeFromTheServerThroughTheCaches() throws Exception
    {
        // a fresh app: the shared image loader of an earlier test keeps that test's cache folder
        java.lang.reflect.Field shared = de.brilevia.tools.ImageLoader.class.getDeclaredField("loader");
        shared.setAccessible(true);
        shared.set(null, null);
        // The disk cache lives in external storage, so the test mounts it and reports free space
        // for its directory.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        String url = server.getUrl() + "/images/avail_green.png";
        android.graphics.Bitmap[] loaded = new android.graphics.Bitmap[2];
        // The first load goes to the server and also writes a file under images/icons, named after
        // the hashCode of the URL.
        app.getBitmapDataLoader().load(url, r -> loaded[0] = r.Data);
        waitFor(() -> loaded[0] != null);
        File cached = new File(app.getContext().getExternalCacheDir(), "images/icons/" + url.hashCode());
        assertTrue(cached.length() > 0);
        // With the server stopped, the second load can only come from the memory cache, which
        // returns the very same Bitmap object.
        server.stop();
        app.getBitmapDataLoader().load(url, r -> loaded[1] = r.Data);
        waitFor(() -> loaded[1] != null);
        assertTrue(loaded[0] == loaded[1]);

        // The field is replaced, so the After method stops this new server.
        server = de.brilevia.stub.StandInServer.start();
        app.getConfig().setServiceUrl(server.getUrl());
        de.brilevia.object.Article article = article("W-1001", "0 986 494 104", "Brake pad set");
        article.Thumb = server.getUrl() + "/images/thumb.png";
        basket().add(article, null, 1);
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 0);
        // Thumbnails go to a separate images/images folder, keyed by the hashCode of the thumbnail
        // URL.
        waitFor(() -> rows(list, R.id.erpLayout).size() == 1 && new File(app.getContext().getExternalCacheDir(), "images/images/" + article.Thumb.hashCode()).exists());
        // The AsyncDrawable is the placeholder shown while loading; once it has been replaced, the
        // thumbnail has been set.
        waitFor(() -> !(((ImageView) rows(list, R.id.erpLayout).get(0).findViewById(R.id.image)).getDrawable() instanceof de.brilevia.imageloader.ImageLoader.AsyncDrawable));

        // offline with an empty memory cache: the disk copy stays shown when its revalidation fails
        waitFor(() -> new File(app.getContext().getExternalCacheDir(), "images/images/" + article.Thumb.hashCode() + ".checksum").exists());
        // Clearing the shared loader empties the memory cache, so the next load has to use the
        // disk copy.
        shared.set(null, null);
        server.stop();
        ImageView view = new ImageView(activity);
        de.brilevia.tools.ImageLoader.load(article.Thumb, view, R.drawable.not_found);
        // The placeholder drawable exposes its worker task; the test waits for the task to finish
        // and then idles the looper so the task's result is applied to the view.
        AsyncTask<?, ?, ?> task = (AsyncTask<?, ?, ?>) ((de.brilevia.imageloader.ImageLoader.AsyncDrawable<?>) view.getDrawable()).getBitmapWorkerTask();
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(32, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}

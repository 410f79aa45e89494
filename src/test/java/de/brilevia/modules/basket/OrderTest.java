/*
 * Robolectric tests of ordering from the basket screen: each fills the basket, presses a row's
 * order button, fills the order options form and checks what the reply does to the basket and the
 * screen. order drives the form, picking the second shipping mode and an optional info text, and
 * returns the activity; dialogMessage waits for the resulting alert and closes it. webOrder sets
 * the orderMode preference before ordering and captures the intent that starts WebViewer, so the
 * mode-24 and mode-10 tests can check its URL and post data and then feed a result back.
 * Preferences are written with commit so they are in place before the basket opens.
 */
package de.brilevia.modules.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.modules.basket.ui.CombinedBasket;
import de.brilevia.modules.erp.repository.data.Location;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.WebViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sending the order with its options, in the default order mode and in the web-order modes 24 and 10. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class OrderTest extends BasketTestBase
{
    /** Opens the basket with the positions' prices loaded, orders and confirms the order options. */
    private CombinedBasket.Activity order(String info)
    {
        return order(openBasket(), info);
    }

    /**
     * Works on an already open activity, so a test can first visit another screen and come back.
     * The button is clicked only once it exists and is enabled, and the form is awaited through
     * its orderOk view. The basket header is hidden while the form is shown, and
     * orderIsSentAndLeavesTheBasket checks that it reappears afterwards.
     */
    private CombinedBasket.Activity order(CombinedBasket.Activity activity, String info)
    {
        RecyclerView list = list(activity, 0);
        waitFor(() -> !rows(list, R.id.orderNowButton).isEmpty() && rows(list, R.id.orderNowButton).get(0).findViewById(R.id.orderNowButton).isEnabled());
        rows(list, R.id.orderNowButton).get(0).findViewById(R.id.orderNowButton).performClick();
        waitFor(() -> activity.findViewById(R.id.orderOk) != null);
        assertEquals(View.GONE, activity.findViewById(R.id.header).getVisibility());
        // Child 1 selects the second shipping mode; info may be null, as two tests pass it.
        RadioGroup modes = activity.findViewById(R.id.shippingModes);
        ((RadioButton) modes.getChildAt(1)).setChecked(true);
        ((EditText) activity.findViewById(R.id.orderInfo)).setText(info);
        activity.findViewById(R.id.orderOk).performClick();
        return activity;
    }

    private static String dialogMessage()
    {
        // The dialog is dismissed after its message is read so it does not stay open;
        // getShownDialogs still counts it afterwards.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void orderIsSentAndLeavesTheBasket()
    {
        basket().add(article("W-1001", "0 986 494 104", "Brake pad set"), null, 2);
        basket().add(article("W-1002", "HU 719/7 x", "Oil filter"), null, 3);
        CombinedBasket.Activity activity = order("Bay 3");
        // The reply names the order number and the count of positions, here the two articles added
        // above.
        assertEquals("Your order is being processed: A1001 2 positions", dialogMessage());
        // A successful order empties both the list and the stored basket and shows the header
        // again.
        waitFor(() -> list(activity, 0).getAdapter().getItemCount() == 0);
        assertTrue(basket().getItems().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header).getVisibility());
    }

    @Test
    public void orderAfterVisitingTheErpInformationIsSentOnce()
    {
        basket().add(article("W-1001", "0 986 494 104", "Brake pad set"), null, 2);
        CombinedBasket.Activity activity = openBasket();
        waitFor(() -> !rows(list(activity, 0), R.id.erpLayout).isEmpty());
        // The ERP information screen is opened and left before ordering; exactly one shown dialog
        // afterwards means only one order message was produced.
        rows(list(activity, 0), R.id.erpLayout).get(0).findViewById(R.id.info_button).performClick();
        waitFor(() -> activity.findViewById(R.id.toBasket) != null);
        activity.onBackPressed();
        waitFor(() -> list(activity, 0) != null);
        order(activity, null);
        assertEquals("Your order is being processed: A1001 1 positions", dialogMessage());
        waitFor(() -> basket().getItems().isEmpty());
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void refusedOrderSaysSoAndKeepsTheBasket()
    {
        // 60 exceeds the 50 in stock that the refusal message names, so the order is refused.
        basket().add(article("W-1002", "HU 719/7 x", "Oil filter"), null, 60);
        CombinedBasket.Activity activity = order(null);
        assertEquals("Order refused: HU 719/7 x: only 50 in stock", dialogMessage());
        // Running the main looper's pending tasks lets any basket change posted after the refusal
        // take effect before the check; the basket must still hold the position with quantity 60.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, basket().getItems().size());
        assertEquals(60, basket().getItems().get(0).quantity);
    }

    @Test
    public void blockedPositionsLeaveAndTheRestOfTheirLocationIsOrdered()
    {
        // With multiInstanceBasket set, the two positions without a location and the L2 oil filter
        // produce two order buttons, which the wait below expects.
        app.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("multiInstanceBasket", true).commit();
        basket().add(article("W-1001", "0 986 494 104", "Brake pad set"), null, 1);
        basket().add(article("W-1005", "S5 A08", "Starter battery"), null, 1);
        Location north = new Location();
        north.Id = "L2";
        basket().add(article("W-1002", "HU 719/7 x", "Oil filter"), null, 1, north);
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 0);
        waitFor(() -> rows(list, R.id.orderNowButton).size() == 2 && rows(list, R.id.orderNowButton).get(0).findViewById(R.id.orderNowButton).isEnabled());
        // Ordering the first group finds the starter battery blocked. Accepting the dialog removes
        // it and goes on to the options form with no further dialog, leaving the brake pads and
        // the L2 oil filter: two positions.
        rows(list, R.id.orderNowButton).get(0).findViewById(R.id.orderNowButton).performClick();
        AlertDialog blocked = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("These positions cannot be ordered: S5 A08. Remove them from the basket?", shadowOf(blocked).getMessage().toString());
        blocked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.findViewById(R.id.orderOk) != null);
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        assertEquals(2, basket().getItems().size());
    }

    /**
     * opened is an out parameter for the basket activity, since the method already returns the
     * intent. started is a one-element array because the lambda can only capture effectively final
     * locals. Each poll takes the next intent started for a result and keeps it only if it targets
     * WebViewer, so other started screens are skipped.
     */
    private Intent webOrder(String mode, CombinedBasket.Activity[] opened)
    {
        app.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("orderMode", mode).commit();
        basket().add(article("W-1001", "0 986 494 104", "Brake pad set"), null, 2);
        CombinedBasket.Activity activity = order("x");
        opened[0] = activity;
        Intent[] started = new Intent[1];
        waitFor(() ->
        {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && WebViewer.class.getName().equals(next.intent.getComponent().getClassName()))
                started[0] = next.intent;
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void mode24PostsTheWebOrderFormAndASuccessEmptiesTheBasket()
    {
        CombinedBasket.Activity[] activity = new CombinedBasket.Activity[1];
        Intent intent = webOrder("24", activity);
        // Mode 24 sends the positions as form data to the Submit URL with a token; %3A is the
        // URL-encoded colon between article number and quantity. The basket keeps the position
        // until a result arrives, and RESULT_OK empties it.
        assertTrue(intent.getStringExtra("de.brilevia.url").startsWith(server.getUrl() + "/weborder/Submit?token="));
        assertEquals("mode=24&positions=W-1001%3A2", intent.getStringExtra("de.brilevia.postdata"));
        assertEquals(1, basket().getItems().size());
        shadowOf(activity[0]).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> basket().getItems().isEmpty() && list(activity[0], 0).getAdapter().getItemCount() == 0);
    }

    @Test
    public void mode10OpensTheWebOrderPageAndAFailureKeepsTheBasket()
    {
        CombinedBasket.Activity[] activity = new CombinedBasket.Activity[1];
        Intent intent = webOrder("10", activity);
        // Mode 10 puts the same positions into the URL's query and sends no post data.
        assertTrue(intent.getStringExtra("de.brilevia.url").endsWith("&mode=10&positions=W-1001%3A2"));
        assertNull(intent.getStringExtra("de.brilevia.postdata"));

        // The viewer is built from the captured intent to show that it loads exactly that URL; by
        // the end of setup its result is RESULT_FAILED.
        WebViewer viewer = Robolectric.buildActivity(WebViewer.class, intent).setup().get();
        assertEquals(intent.getStringExtra("de.brilevia.url"), shadowOf(find(viewer.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertEquals(WebViewer.RESULT_FAILED, shadowOf(viewer).getResultCode());

        // Delivering that failure to the basket shows a toast and leaves the position in place.
        shadowOf(activity[0]).receiveResult(intent, WebViewer.RESULT_FAILED, null);
        assertEquals("The order failed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, basket().getItems().size());
    }
}

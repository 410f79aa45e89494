/*
 * Runs the repair-time cost estimate in a tablet-sized configuration against a StandInServer.
 * After two tasks are chosen in the first dialog, the test checks prices, VAT and time. It then
 * changes the hourly rate, tries the rate field's input rules, ticks a follow-up and deletes a
 * job, and finally checks the basket and the clear action. assertTotals waits only for the total
 * price and then reads the other three fields, so they must already be updated once the total
 * matches.
 */
package de.brilevia.modules.haynesPro;

import static de.brilevia.TestSupport.waitFor;
import static de.brilevia.modules.haynesPro.HaynesUi.nextDialog;
import static de.brilevia.modules.haynesPro.HaynesUi.openTile;
import static de.brilevia.modules.haynesPro.HaynesUi.row;
import static de.brilevia.modules.haynesPro.HaynesUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;

import de.brilevia.app.AppContext;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.modules.basket.BasketRepairTime;
import de.brilevia.stub.StandInServer;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.CatalogActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The repair-time cost estimate, from the technical tile of the vehicle module menu on a tablet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class RepairTimeCostEstimateTest
{
    StandInServer server;

    @Before
    public void setUp()
    {
        server = StandInServer.start();
        AppContext.get(RuntimeEnvironment.getApplication()).getConfig().setServiceUrl(server.getUrl());
    }

    @After
    public void tearDown()
    {
        server.stop();
    }

    void assertTotals(CatalogActivity main, String withoutVat, String vat, String total, String time)
    {
        waitFor(() -> total.equals(text(main, R.id.totalPrice)));
        assertEquals(withoutVat, text(main, R.id.priceWithoutVat));
        assertEquals(vat, text(main, R.id.vat));
        assertEquals(time, text(main, R.id.totalTime));
    }

    @Test
    public void chosenRepairTimesArePricedChangedAndAddedToTheBasket()
    {
        CatalogActivity main = openTile("Technical data").get();
        AppContext app = AppContext.get(main);

        // the repair tasks of the server's tree: timing belt (2.50 h) and spark plugs (0.60 h)
        AlertDialog choice = nextDialog(null);
        // Both items are ticked in the multi-choice dialog before it is confirmed.
        shadowOf(choice).clickOnItem(0);
        shadowOf(choice).clickOnItem(1);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // 3.10 h x 60.00 EUR, 19 % VAT
        assertTotals(main, "186.00", "35.34", "221.34", "03:06");
        assertEquals("3.1 h", text(main, R.id.toBasketTime));
        ExpandableListView list = main.findViewById(R.id.listView);
        row(list, "Timing belt - replace");
        // The belt's follow-up is listed before it is ticked.
        row(list, "1260 - Water pump");

        // a new hourly rate reprices (VAT rounded per task: 29.6875 -> 29.69, 7.125 -> 7.13)
        EditText rate = main.findViewById(R.id.hourlyRate);
        rate.setText("62.50");
        rate.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // At 62.50, 2.50 h cost 156.25 and 0.60 h cost 37.50, 193.75 in all; the rounded VAT sums
        // to 36.82, total 230.57.
        assertTotals(main, "193.75", "36.82", "230.57", "03:06");

        // an empty rate puts the stored one back
        rate.setText("");
        rate.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("62.50", rate.getText().toString());
        // a digit typed before the separator counts where it goes, up to six digits
        rate.getText().insert(0, "1");
        // Inserting 1 before 62.50 gives 162.50, three digits before the separator.
        assertEquals("162.50", rate.getText().toString());
        rate.setText("123456.5");
        rate.getText().insert(0, "7");
        // 123456 already has six digits before the separator, so the inserted 7 is dropped.
        assertEquals("123456.5", rate.getText().toString());
        rate.setText("62.50");

        // tick a follow-up work, delete a job
        row(list, "Water pump - replace (with timing belt)").findViewById(R.id.checkBox).performClick();
        // The follow-up adds 0.40 h: 3.50 h x 62.50 = 218.75, VAT 29.69 + 7.13 + 4.75 = 41.57, and
        // 3.50 h shows as 03:30.
        assertTotals(main, "218.75", "41.57", "260.32", "03:30");
        row(list, "Spark plugs - replace").findViewById(R.id.delete).performClick();
        // Deleting the 0.60 h spark plugs leaves 2.90 h: 181.25, VAT 29.69 + 4.75 = 34.44, shown
        // as 02:54.
        assertTotals(main, "181.25", "34.44", "215.69", "02:54");

        main.findViewById(R.id.toBasket).performClick();
        List<String> basket = new ArrayList<>();
        for (BasketRepairTime time : BasketModule.get(app).getRepairTimesBasket().getItems())
            basket.add(time.Id + " " + time.Time);
        // Only the timing belt (101, 2.5 h) and its ticked follow-up (102, 0.4 h) reach the
        // basket; the deleted plugs do not.
        assertEquals("[101 2.5, 102 0.4]", basket.toString());

        main.findViewById(R.id.clear).performClick();
        // Clearing is awaited through the empty view; after it, the clear button is disabled, the
        // total is blank and the list is hidden.
        waitFor(() -> main.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertFalse(main.findViewById(R.id.clear).isEnabled());
        assertEquals("", text(main, R.id.totalPrice));
        assertTrue(list.getVisibility() != View.VISIBLE);
    }
}

/*
 * Drives the fast calculator end to end in Robolectric. Each test starts a StandInServer, points
 * the app's service URL at it and builds CatalogActivity, so every request the screen makes goes
 * to that server. The single test walks one calculation through filter views, edits, removals,
 * additional and follow-up work and an article detail. After each step it waits for the rendered
 * total instead of sleeping. Helpers find the tile and the grid rows by their visible label, and
 * feed input through editor actions and dialog items, as a user's taps would.
 */
package de.brilevia.modules.fastCalculator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.TestSupport;
import de.brilevia.app.AppContext;
import de.brilevia.modules.articleDetail.ui.ArticleDetail;
import de.brilevia.modules.fastCalculator.ui.adapters.FastCalculationAdapter;
import de.brilevia.stub.StandInServer;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.CatalogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The fast calculator from the vehicle's module menu, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FastCalculatorTest
{
    StandInServer server;
    CatalogActivity activity;
    AppContext appContext;

    @Before
    public void setUp()
    {
        // setup() runs the activity's lifecycle, so the server and the service URL have to be in
        // place before the activity is built.
        server = StandInServer.start();
        appContext = AppContext.get(RuntimeEnvironment.getApplication());
        appContext.getConfig().setServiceUrl(server.getUrl());
        activity = Robolectric.buildActivity(CatalogActivity.class).setup().get();
    }

    @After
    public void tearDown()
    {
        // Stops the server after each test, so the next setUp starts a fresh one.
        server.stop();
    }

    @Test
    public void calculationIsEditedAndRecomputed()
    {
        // the main window shows the start vehicle's module menu; its fast-calculator tile starts a calculation
        String tile = activity.getString(R.string.textTileFastCalculator);
        // The tile list fills asynchronously, so the click waits until a child with that label
        // exists.
        TestSupport.waitFor(() -> findTile(tile) != null);
        findTile(tile).performClick();
        // Waiting for the total marks the calculation as loaded before the row count is checked.
        waitForTotal(232.25);
        assertEquals(6, adapter().getCount());
        assertEquals("Calculation", text(activity.findViewById(R.id.title)));

        // the repair times only, then all again
        activity.findViewById(R.id.fcShowRepairTimes).performClick();
        // The repair-times filter narrows the six positions to two; fcShowAll restores them for
        // the steps below, which look rows up in the full list.
        assertEquals(2, adapter().getCount());
        activity.findViewById(R.id.fcShowAll).performClick();

        // a quantity: 2 air filters
        submit(row("Air filter"), R.id.fcItemQuantity, "2");
        // Two air filters raise the total from 232.25 to 253.65, so the second one adds 21.40.
        waitForTotal(253.65);

        // an invalid value is refused with the server's message; the calculation stays
        submit(row("Air filter"), R.id.fcItemPrice, "-1");
        // The refusal shows in the placeholder view, and the count staying at six shows that no
        // row was dropped.
        TestSupport.waitFor(() -> "Invalid Price: -1".equals(text(activity.findViewById(R.id.placeHolder))));
        assertEquals(6, adapter().getCount());

        // the engine oil's product from its drop-down
        row("Castrol EDGE 5W-30").findViewById(R.id.fcItemLabelChoice).performClick();
        // The second product of the drop-down adds 7.20: 253.65 to 260.85.
        pick(1);
        waitForTotal(260.85);

        // a repair time removed
        row("Inspection with oil service").findViewById(R.id.fcItemRemove).performClick();
        // Removing the inspection takes 96.00 off: 260.85 - 164.85.
        waitForTotal(164.85);

        // the oil filter replaced by its alternative (10.90 instead of 12.50)
        row("Oil filter").findViewById(R.id.fcItemAlternatives).performClick();
        pick(0);
        // The alternative saves 1.60 (12.50 - 10.90), so 164.85 becomes 163.25, and the row's info
        // line names the alternative.
        waitForTotal(163.25);
        assertEquals("MANN-FILTER W 712/95", text(row("Oil filter").findViewById(R.id.fcItemInfo)));

        // removing it takes its repair time along once the cross-delete dialog is accepted
        row("Oil filter").findViewById(R.id.fcItemRemove).performClick();
        // The total changes only after the confirmation's positive button is clicked.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 163.25 - 128.35 = 34.90 goes with the filter and its repair time, leaving three
        // positions.
        waitForTotal(128.35);
        assertEquals(3, adapter().getCount());

        // additional work: tick one, apply; it becomes a repair time and the view returns to all positions
        activity.findViewById(R.id.fcShowAdditional).performClick();
        // Switching to additional work changes both the adapter content and the title, so both are
        // awaited together.
        TestSupport.waitFor(() -> adapter().getCount() == 2 && "Additional work".equals(text(activity.findViewById(R.id.title))));
        row("Change brake fluid (0.5 h)").findViewById(R.id.fcItemCheck).performClick();
        // findRow builds a new row from the adapter, so this reads the ticked state back from the
        // adapter's data, not from the clicked view.
        TestSupport.waitFor(() -> ((CheckBox) row("Change brake fluid (0.5 h)").findViewById(R.id.fcItemCheck)).isChecked());
        ViewGroup buttons = activity.findViewById(R.id.buttonsContainer);
        // The first button of buttonsContainer applies the selection; the second, used for
        // follow-up work below, cancels it.
        assertEquals("Apply", text(buttons.getChildAt(0)));
        buttons.getChildAt(0).performClick();
        // Applying adds 40.00: 128.35 to 168.35.
        waitForTotal(168.35);
        assertEquals("Calculation", text(activity.findViewById(R.id.title)));
        assertEquals(View.GONE, buttons.getVisibility());
        // Fails if the row is absent; in the calculation the label carries no hours suffix.
        row("Change brake fluid");

        // follow-up work: tick and cancel leaves the calculation as it was
        activity.findViewById(R.id.fcShowFollowUps).performClick();
        TestSupport.waitFor(() -> adapter().getCount() == 1);
        row("Replace wiper blades (0.2 h)").findViewById(R.id.fcItemCheck).performClick();
        TestSupport.waitFor(() -> ((CheckBox) row("Replace wiper blades (0.2 h)").findViewById(R.id.fcItemCheck)).isChecked());
        buttons.getChildAt(1).performClick();
        // Cancelling returns to the full list of four positions (three plus the brake fluid)
        // without the ticked follow-up.
        TestSupport.waitFor(() -> adapter().getCount() == 4);
        assertNull(findRow("Replace wiper blades"));

        // an article opens its detail, with the ERP's price in its header
        row("Spark plug").findViewById(R.id.fcItemDetail).performClick();
        // The detail replaces the calculation as the fragment in R.id.content.
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ArticleDetail.Fragment);
        assertEquals("Spark plug", activity.getTitle().toString());
        TestSupport.waitFor(() -> "€12.00".equals(text(activity.findViewById(R.id.article_detail_header).findViewById(R.id.netto))));
    }

    /**
     * Scans only the RecyclerView's attached children, so a tile scrolled out of view is not
     * found; it returns null while the list is absent or empty, which lets waitFor poll it.
     */
    View findTile(String label)
    {
        RecyclerView tiles = activity.findViewById(R.id.recyclerView);
        for (int i = 0; tiles != null && i < tiles.getChildCount(); i++)
            if (label.equals(text(tiles.getChildAt(i).findViewById(R.id.text))))
                return tiles.getChildAt(i);
        return null;
    }

    FastCalculationAdapter adapter()
    {
        // Re-reads the adapter from the grid on every call, so each check sees the grid's current
        // adapter.
        return (FastCalculationAdapter) ((GridView) activity.findViewById(R.id.gridView)).getAdapter();
    }

    /** The grid row of that label (made by the grid's adapter, as the grid would). */
    View findRow(String label)
    {
        // Each row is built fresh through getView with no recycled view, so positions the grid has
        // not laid out are found too; the first exact label match wins.
        GridView grid = activity.findViewById(R.id.gridView);
        for (int i = 0; i < adapter().getCount(); i++)
        {
            View row = adapter().getView(i, null, grid);
            if (label.equals(text(row.findViewById(R.id.fcItemLabel))))
                return row;
        }
        return null;
    }

    View row(String label)
    {
        View row = findRow(label);
        // Fails with the label instead of returning null, so callers can chain findViewById.
        assertTrue("no row " + label, row != null);
        return row;
    }

    static void submit(View row, int input, String value)
    {
        // Submits as the keyboard's Done key would, by firing IME_ACTION_DONE on the field after
        // setting its text.
        EditText edit = row.findViewById(input);
        edit.setText(value);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    static void pick(int index)
    {
        // Waits for a showing AlertDialog, then clicks the item at that index through
        // Robolectric's shadow, which runs the dialog's item listener.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
    }

    void waitForTotal(double total)
    {
        // Builds the exact text the screen shows (the localized label, a colon, and the amount in
        // EUR through the app's own currency formatter), so a formatting change can't break the
        // match.
        String expected = activity.getString(R.string.textTotalPrice) + ": " + appContext.getCurrencyFormatter().format(total, "EUR");
        TestSupport.waitFor(() -> expected.equals(text(activity.findViewById(R.id.fcTotal))));
    }

    static String text(View view)
    {
        // Returns null for anything that isn't a TextView, including a missing view, so checks
        // like expected.equals(text(...)) stay false instead of throwing.
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}

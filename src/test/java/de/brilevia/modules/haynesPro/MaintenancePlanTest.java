/*
 * Runs the maintenance plan in a tablet-sized configuration against a StandInServer. It opens the
 * inspection tile and chooses a system and then a period in two successive dialogs. It then checks
 * the computed times, the grouping by subject and by location, and what reaches the basket. One
 * test covers the whole flow, including recreating the activity to show that the computed time
 * survives a restore.
 */
package de.brilevia.modules.haynesPro;

import static de.brilevia.TestSupport.waitFor;
import static de.brilevia.modules.haynesPro.HaynesUi.nextDialog;
import static de.brilevia.modules.haynesPro.HaynesUi.openTile;
import static de.brilevia.modules.haynesPro.HaynesUi.row;
import static de.brilevia.modules.haynesPro.HaynesUi.text;
import static de.brilevia.modules.haynesPro.HaynesUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.PopupMenu;

import de.brilevia.app.AppContext;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.modules.basket.BasketRepairTime;
import de.brilevia.stub.StandInServer;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.CatalogActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The maintenance plan, from the inspection tile of the vehicle module menu on a tablet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class MaintenancePlanTest
{
    StandInServer server;

    /**
     * Only the service URL is set here; the test opens the activity itself through openTile.
     */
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

    @Test
    public void planOfTheChosenPeriodIsRegroupedExtendedAndAddedToTheBasket()
    {
        ActivityController<CatalogActivity> tile = openTile("Inspection");

        // nextDialog(null) takes the first dialog; passing systems to the next call makes it wait
        // for a different one, the periods list.
        AlertDialog systems = nextDialog(null);
        shadowOf(systems).clickOnItem(0);
        AlertDialog periods = nextDialog(systems);
        shadowOf(periods).clickOnItem(0);
        // After the period is chosen, it still has to be confirmed with the positive button.
        periods.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // by subject: the period's 1.20 h as standard and total time, still computed when the screen is restored
        waitFor(() -> "1.20".equals(text(tile.get(), R.id.toBasketTime)));
        // recreate goes through the activity's restore path; the looper is then idled for 50 ms
        // before the time is awaited again.
        CatalogActivity main = tile.recreate().get();
        AppContext app = AppContext.get(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        waitFor(() -> "1.20".equals(text(main, R.id.toBasketTime)));
        assertEquals("1.20", text(main, R.id.standardTime));
        // The standard time is shown but disabled.
        assertFalse(main.findViewById(R.id.standardTime).isEnabled());
        // The plan's rows are the first child of the ScrollView inside contentViewer.
        ViewGroup rows = (ViewGroup) ((ScrollView) ((ViewGroup) main.findViewById(R.id.contentViewer)).getChildAt(0)).getChildAt(0);
        List<String> shown = texts(rows);
        // The subject headings and jobs are listed, and the air filter job is absent.
        assertTrue(shown.toString(), shown.containsAll(List.of("Additional work", "Engine", "Engine oil and filter - replace", "Oil filter", "Brakes", "Wheels and tyres")));
        assertFalse(shown.contains("Air filter - replace"));

        // by location
        main.findViewById(R.id.menu).performClick();
        // The menu button holds its PopupMenu as a tag under popover_menu, which lets the test run
        // the location action directly.
        PopupMenu menu = (PopupMenu) main.findViewById(R.id.menu).getTag(R.id.popover_menu);
        menu.getMenu().performIdentifierAction(R.id.action_showByLocation, 0);
        waitFor(() -> texts(rows).contains("Engine compartment"));
        // Grouping by location replaces the subject headings, so Engine is gone.
        assertFalse(texts(rows).contains("Engine"));

        // additional work and a follow-up repair add their times
        row(rows, "Brake fluid - replace (every 2 years)\nB 000 750 M1").findViewById(R.id.checkBox).performClick();
        // Ticking the brake fluid adds 0.50 h: 1.20 to 1.70.
        waitFor(() -> "1.70".equals(text(main, R.id.toBasketTime)));
        row(rows, "Front brake pads - replace (0.80 h)").findViewById(R.id.checkBox).performClick();
        // The follow-up adds 0.80 h to reach 2.50, checked without waiting.
        assertEquals("2.50", text(main, R.id.toBasketTime));

        main.findViewById(R.id.toBasket).performClick();
        List<String> basket = new ArrayList<>();
        for (BasketRepairTime time : BasketModule.get(app).getRepairTimesBasket().getItems())
            basket.add(time.Id + " " + time.Time);
        // The basket holds the period (id 1, 1.2 h), then the brake fluid (205, 0.5 h) and the
        // brake pads (201, 0.8 h), in that order, after a single toast.
        assertEquals("[1 1.2, 205 0.5, 201 0.8]", basket.toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}

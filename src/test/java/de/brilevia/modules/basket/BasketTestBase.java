/*
 * Shared setup for the basket tests. Each test gets a freshly started StandInServer whose URL is
 * written into the app config, and the server is stopped after the test. Helpers build plain
 * articles, reach the basket through its module, open the basket screen via the main window's
 * button, and pick rows, views and texts out of a RecyclerView by view id.
 */
package de.brilevia.modules.basket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.TestSupport;
import de.brilevia.app.AppContext;
import de.brilevia.modules.basket.ui.CombinedBasket;
import de.brilevia.object.Article;
import de.brilevia.stub.StandInServer;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.CatalogActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The stand-in server, the app context and the way a user opens the basket (main window -> basket button). */
public abstract class BasketTestBase
{
    /**
     * Not final, so a test can replace it with a new server; stopServer stops whichever server was
     * set last.
     */
    protected StandInServer server;
    protected AppContext app;
    protected ActivityController<CombinedBasket.Activity> basketController;

    @Before
    public void startServer()
    {
        server = StandInServer.start();
        app = AppContext.get(RuntimeEnvironment.getApplication());
        app.getConfig().setServiceUrl(server.getUrl());
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    /**
     * Sets only the identifying numbers, the name and a fixed supplier name; the screen fetches
     * prices from the server.
     */
    protected static Article article(String kArtNr, String eArtNr, String name)
    {
        Article article = new Article();
        article.KArtNr = kArtNr;
        article.EArtNr = eArtNr;
        article.ArtBez = name;
        article.EinspBez = "Bosch";
        return article;
    }

    /**
     * The basket comes from the basket module bound to this app context, so items added here are
     * the ones the screen shows.
     */
    protected Basket basket()
    {
        return BasketModule.get(app).getBasket();
    }

    protected CombinedBasket.Activity openBasket()
    {
        // The catalogue window is launched without an intent, only so its basket button can be
        // pressed.
        CatalogActivity main = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        main.findViewById(R.id.basketButton).performClick();
        // The click only records the intent; the basket activity is built from it and taken
        // through setup.
        Intent next = shadowOf(main).getNextStartedActivity();
        basketController = Robolectric.buildActivity(CombinedBasket.Activity.class, next).setup();
        return basketController.get();
    }

    /** The article basket's (index 0) or the repair-times basket's (index 1) list. */
    protected static RecyclerView list(android.app.Activity activity, int index)
    {
        // Any index other than 0 selects the repair-times container.
        ViewGroup container = activity.findViewById(index == 0 ? R.id.basketContainer : R.id.repairTimesContainer);
        return find(container, RecyclerView.class);
    }

    /**
     * Depth-first search that returns the first view of the type, the given view included, or null
     * if there is none.
     */
    static <V extends View> V find(View view, Class<V> type)
    {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The rows of the list that hold the view id, in order. */
    protected static List<View> rows(RecyclerView list, int id)
    {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(id) != null)
                rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * Returns null for a missing or hidden view, so tests can tell a shown price from one that is
     * not displayed.
     */
    protected static String text(View row, int id)
    {
        View view = row.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    /**
     * Lets subclasses call waitFor without the TestSupport prefix.
     */
    protected static void waitFor(java.util.function.BooleanSupplier condition)
    {
        TestSupport.waitFor(condition);
    }
}

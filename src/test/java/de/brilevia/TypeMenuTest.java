/*
 * Drives the main window's vehicle menu from launch. Each test starts the splash screen with an
 * optional vehicle number, follows it to the catalogue window, waits for the menu list and reads
 * the tile labels in order. Phone and tablet runs differ only by the screen qualifiers in the
 * Robolectric config. Tapping a tile either shows a dialog or replaces the content fragment with a
 * DevConsoleScreen fragment, whose saved arguments show what the module was started with. Going
 * back pops that fragment and waits for the menu again.
 */
package de.brilevia;

import static de.brilevia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.brilevia.app.AppContext;
import de.brilevia.data.TMA_State;
import de.brilevia.data.TecCatModule;
import de.brilevia.enums.ECatalogType;
import de.brilevia.modules.dev.DevConsoleScreen;
import de.brilevia.modules.fastCalculator.ui.CalculationSummary;
import de.brilevia.modules.vehicleSelectionModule.ui.TypeMenuFragment;
import de.brilevia.object.cars.CatalogType;
import de.brilevia.stub.StandInServer;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.CatalogActivity;
import de.brilevia.ui.EurotaxCategories;
import de.brilevia.ui.activity.SplashScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The vehicle module menu of the main window, its tiles per vehicle and device, and the modules they start. */
@RunWith(RobolectricTestRunner.class)
public class TypeMenuTest
{
    /**
     * The labels the menu tiles show; tiles are found by this exact text.
     */
    static final String TOP10 = "Top 10 product groups", EUROTAX = "Eurotax graphics", DAT = "DAT graphics",
            REPAIR = "Repair times", SERVICE = "Service data", AUTODATA = "AutoData", INSPECTION = "Inspection",
            TECHNICAL = "Technical data", FASTCALC = "Fast calculator", DETAILS = "Vehicle details";

    /**
     * Started in a field initializer, and JUnit builds a new instance for each test, so each test
     * gets its own server, which the After method stops.
     */
    private final StandInServer server = StandInServer.start();

    @Before
    public void pointAtServer()
    {
        AppContext.get(RuntimeEnvironment.getApplication()).getConfig().setServiceUrl(server.getUrl());
    }

    @After
    public void stop()
    {
        server.stop();
    }

    @Test
    public void phoneTilesFollowTheVehicleFlags()
    {
        // null adds no vehicle extra; 1002 and 1003 lose tiles, while the calculator and details
        // tiles appear for every vehicle tried here.
        assertEquals(List.of(TOP10, REPAIR, SERVICE, FASTCALC, DETAILS), tiles(launch(null)));
        assertEquals(List.of(FASTCALC, DETAILS), tiles(launch(1002)));
        assertEquals(List.of(TOP10, REPAIR, FASTCALC, DETAILS), tiles(launch(1003)));

        // An unknown vehicle: the error is shown and the menu is built from the flags it has (none).
        CatalogActivity unknown = launch(9999);
        assertEquals(List.of(FASTCALC, DETAILS), tiles(unknown));
        // The error text sits in the placeholder view of the content fragment.
        TextView error = content(unknown).requireView().findViewById(R.id.placeHolder);
        assertEquals("Unknown vehicle type 9999 in catalogue Pkw", error.getText().toString());
    }

    /**
     * A tablet-sized configuration: with it, vehicle 1001 shows all ten tiles and 1002 keeps six.
     */
    @Test
    @Config(qualifiers = "sw600dp-w600dp-h1000dp")
    public void tabletTilesFollowTheVehicleFlags()
    {
        assertEquals(List.of(TOP10, EUROTAX, DAT, REPAIR, SERVICE, AUTODATA, INSPECTION, TECHNICAL, FASTCALC, DETAILS),
                tiles(launch(1001)));
        assertEquals(List.of(DAT, REPAIR, AUTODATA, TECHNICAL, FASTCALC, DETAILS), tiles(launch(1002)));
    }

    @Test
    public void repairTimesOnAPhoneComeFromAwDocOnly()
    {
        // On a phone the repair-times module gets only source 2; the tablet run below gets sources
        // 2 and 1, in that order.
        assertEquals(List.of(2), open(launch(1001), REPAIR).getIntegerArrayList("sources"));
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h1000dp")
    public void eachTileStartsItsModuleWithItsArguments()
    {
        // One window serves the whole test: each module is opened, checked and closed with back
        // before the next tile is tapped.
        CatalogActivity main = launch(1001);

        Bundle args = open(main, TOP10);
        assertVehicle(args.getParcelable("vehicle"));
        assertEquals(ECatalogType.Pkw, args.getSerializable("catalogType"));
        assertTracked(args, TecCatModule.Top10GenericArticles);
        back(main);

        // This tile opens a picker dialog instead of a module; the looper is idled so the dialog
        // is shown, and item 1 selects the Body category.
        tile(main, EUROTAX).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Detail selection", shadowOf(picker).getTitle().toString());
        shadowOf(picker).clickOnItem(1);
        // Passing the module name makes plainScreen also check which module the plain screen was
        // opened for.
        args = plainScreen(main, "EuroTaxModule");
        assertEquals(1001, args.getInt("typeNr"));
        assertEquals(121, args.getInt("kherNr"));
        assertEquals(EurotaxCategories.Category.Body, args.getSerializable("category"));
        assertTracked(args, TecCatModule.EUROTAX);
        back(main);

        args = open(main, DAT);
        assertEquals(1001, args.getInt("typeNr"));
        assertTracked(args, TecCatModule.DAT);
        back(main);

        args = open(main, REPAIR);
        assertEquals(List.of(2, 1), args.getIntegerArrayList("sources"));
        assertEquals("VW Golf VII 1.4 TSI", args.getString("name"));
        assertVehicle(((TMA_State) args.getParcelable("tmaState")).type);
        back(main);

        args = open(main, SERVICE);
        assertEquals("VW Golf VII 1.4 TSI", args.getString("name"));
        assertTracked(args, TecCatModule.ServiceData_HAYNESPRO);
        back(main);

        args = open(main, AUTODATA);
        assertEquals(1001, args.getInt("typeNr"));
        assertTracked(args, TecCatModule.ServiceData_AUTODATA);
        back(main);

        // HaynesPro starts with the choice of the maintenance system, or of the repair times, for the vehicle.
        tile(main, INSPECTION).performClick();
        // firstChoice waits for the titled dialog, reads its first item and dismisses it, so the
        // next tile can be tapped.
        assertEquals("Service plan petrol", firstChoice(main, "Maintenance"));
        tile(main, TECHNICAL).performClick();
        assertEquals("Timing belt - replace", firstChoice(main, "Repair times"));

        tile(main, FASTCALC).performClick();
        // The calculator replaces the content with its own fragment, not the plain screen, so its
        // state is unpacked from the arguments stored under the CalculationSummary class name.
        waitFor(() -> content(main) instanceof CalculationSummary.Fragment);
        CalculationSummary.State calculation = new CalculationSummary.State();
        calculation.fromBundle(content(main).requireArguments().getBundle(CalculationSummary.class.getName()));
        assertEquals(1001, calculation.Param.KTypNr.intValue());
        assertVehicle(calculation.Param.TmaState.type);
        back(main);

        args = open(main, DETAILS);
        assertEquals("VW Golf VII 1.4 TSI", args.getString("name"));
        assertEquals(ECatalogType.Pkw, args.getSerializable("startCatalogType"));
        assertVehicle(args.getParcelable("vehicle"));
    }

    /**
     * Builds the splash screen with or without the vehicle extra, then builds the catalogue window
     * from the intent the splash screen started, and returns once the menu list has children.
     */
    static CatalogActivity launch(Integer typeNr)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class);
        if (typeNr != null)
            intent.putExtra(TypeMenuFragment.EXTRA_TYPE_NR, typeNr.intValue());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        CatalogActivity main = Robolectric.buildActivity(CatalogActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> list(main).getChildCount() > 0);
        return main;
    }

    /**
     * The fragment currently in the content container: either the menu or the screen a tile
     * opened.
     */
    static Fragment content(CatalogActivity main)
    {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static ViewGroup list(CatalogActivity main)
    {
        return content(main).requireView().findViewById(R.id.recyclerView);
    }

    /**
     * Labels of the tiles in child order; only laid-out items are RecyclerView children, so tiles
     * scrolled off screen are missed.
     */
    static List<String> tiles(CatalogActivity main)
    {
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < list(main).getChildCount(); i++)
            tiles.add(((TextView) list(main).getChildAt(i).findViewById(R.id.text)).getText().toString());
        return tiles;
    }

    /**
     * Returns the first laid-out tile whose label matches exactly, and fails the test if none
     * does.
     */
    static View tile(CatalogActivity main, String text)
    {
        ViewGroup list = list(main);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString().equals(text))
                return list.getChildAt(i);
        throw new AssertionError("no tile " + text);
    }

    /** Taps the tile; the module's arguments as the shared plain screen shows them. */
    static Bundle open(CatalogActivity main, String tile)
    {
        tile(main, tile).performClick();
        // Idling runs the fragment transaction the click posted, so the new content fragment is in
        // place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return plainScreen(main, null);
    }

    /**
     * Reads the plain screen's state bundle, stored in its arguments under the DevConsoleScreen
     * class name. That bundle holds a name, which must match the title shown, and the module's own
     * arguments under args. A null module skips the check of the name.
     */
    static Bundle plainScreen(CatalogActivity main, String module)
    {
        Fragment screen = content(main);
        assertTrue(screen instanceof DevConsoleScreen.Fragment);
        Bundle state = screen.requireArguments().getBundle(DevConsoleScreen.class.getName());
        if (module != null)
            assertEquals(module, state.getString("name"));
        assertEquals(state.getString("name"), ((TextView) screen.requireView().findViewById(R.id.title)).getText().toString());
        return state.getBundle("args");
    }

    /** Waits for the module's dialog with the title; its first item. The dialog is closed. */
    static String firstChoice(CatalogActivity main, String title)
    {
        // All three conditions are needed because an earlier dialog that was already dismissed can
        // still be the latest one until the module's dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String first = dialog.getListView().getAdapter().getItem(0).toString();
        dialog.dismiss();
        return first;
    }

    static void back(CatalogActivity main)
    {
        // popBackStackImmediate removes the module's fragment at once, but the menu list can take
        // a moment to get its children again.
        main.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> list(main).getChildCount() > 0);
    }

    /**
     * Vehicle 1001 as the server describes it; each module start is checked against it.
     */
    static void assertVehicle(CatalogType vehicle)
    {
        assertEquals(1001, vehicle.getTypeNr());
        assertEquals("VW Golf VII 1.4 TSI", vehicle.getName());
    }

    /**
     * The tracking state must list exactly this one module and carry vehicle 1001.
     */
    static void assertTracked(Bundle args, TecCatModule module)
    {
        TMA_State tmaState = args.getParcelable("tmaState");
        assertEquals(List.of(module), tmaState.modules);
        assertVehicle(tmaState.type);
    }
}

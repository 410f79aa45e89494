/*
 * Robolectric tests of the repair-times basket. addRepairTimes feeds BasketModule one repair time
 * each from AW-Doc and AutoData for a VW, one from the fast calculator for a BMW, and HaynesPro
 * repair times plus a maintenance plan for an Audi. The basket screen's second list shows them
 * grouped by source and vehicle, with row and group totals. lines turns that list into strings,
 * telling rows apart by the view ids they contain, and after finds a button in or below a labelled
 * row. Tests check the prices, expanding includes, deleting times and vehicles, repricing after a
 * new hourly rate, persistence across instances, and replacing an entry that has the same key.
 */
package de.brilevia.modules.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import de.brilevia.modules.basket.repairTimes.RepairTimeKey;
import de.brilevia.modules.basket.repairTimes.RepairTimeSource;
import de.brilevia.modules.basket.repairTimes.RepairTimesBasket;
import de.brilevia.modules.basket.ui.CombinedBasket;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenancePeriodV6;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenanceSystemV6;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenanceTaskV7;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeInfoGroupV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeInfoV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV3;
import de.brilevia.modules.haynesPro.repository.data.ExtTime;
import de.brilevia.modules.repairTimes.repository.data.Ha;
import de.brilevia.modules.repairTimes.repository.data.VorFolge;
import de.brilevia.teccat.core.R;
import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.V1.CalcBasketRepairTime;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Repair times added through BasketModule, shown grouped and priced in the repair-times basket. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class RepairTimesBasketTest extends BasketTestBase
{
    /**
     * A time of the commercial type; maintenance periods and tasks carry their times as lists of
     * these.
     */
    private static ExtTime commercial(double value)
    {
        ExtTime time = new ExtTime();
        time.type = ExtTime.COMMERCIAL;
        time.value = value;
        return time;
    }

    /**
     * A HaynesPro repair-time entry; value is in hundredths of an hour, so 30 is shown as 0.3 h.
     */
    private static ExtRepairtimeInfoV3 info(String awNumber, String description, int value)
    {
        ExtRepairtimeInfoV3 info = new ExtRepairtimeInfoV3();
        info.awNumber = awNumber;
        info.description = description;
        info.value = value;
        return info;
    }

    /** One vehicle per source: AW-Doc and AutoData (VW), fast calculator (BMW), HaynesPro repair times and maintenance plan (Audi). */
    private void addRepairTimes()
    {
        // Eight basket items result: one each from AW-Doc, AutoData, the fast calculator, the
        // Haynes node and the Haynes coolant entry, plus three from the maintenance plan, shown as
        // the Service, Main inspection and Check brakes rows. The vehicle id and name passed last
        // group the rows: 1001 VW Golf VII, 2002 BMW 320d, 3003 Audi A4.
        BasketModule module = BasketModule.get(app);
        Ha ha = new Ha();
        ha.VknIdNr = 101;
        ha.Header = "Replace brake pads";
        ha.Id = "13 01 00";
        ha.TimeValue = 1.5;
        ha.Detail = new Ha.Detail();
        Ha.Vb step = new Ha.Vb();
        step.Description = "Remove wheels";
        step.Title = "Wheels";
        ha.Detail.Vb = List.of(step);
        module.addAwDocRepairTime(ha, 1001, "VW Golf VII");
        VorFolge folge = new VorFolge();
        folge.VknId = 7;
        folge.Title = "Oil change";
        folge.Description = "Engine oil";
        folge.TimeValue = 0.5;
        module.addAutoDataRepairTime(folge, 1001, "VW Golf VII");
        CalcBasketRepairTime fc = new CalcBasketRepairTime();
        fc.RepairTimeId = "FC-1";
        fc.Label = "Inspection";
        fc.Value = 2.0;
        module.addFastCalculatorRepairTimes(fc, 2002, "BMW 320d");

        ExtRepairtimeNodeV3 node = new ExtRepairtimeNodeV3();
        node.awNumber = "H1";
        node.description = "Timing belt";
        // Node value 250 becomes 2.5 h; its included Water pump does not get a row of its own.
        node.value = 250;
        node.RepairtimeInfoGroupV3 = new ExtRepairtimeInfoGroupV3();
        node.RepairtimeInfoGroupV3.includedList = List.of(info("H1a", "Water pump", 50));
        module.addHaynesRepairTimes(List.of(node), List.of(info("H2", "Coolant", 30)), 3003, "Audi A4");
        ExtMaintenancePeriodV6 period = new ExtMaintenancePeriodV6();
        period.id = 5;
        period.name = "60,000 km";
        period.times = List.of(commercial(120));
        ExtMaintenanceTaskV7 task = new ExtMaintenanceTaskV7();
        task.name = "Check brakes";
        task.repairTimesTaskId = "T1";
        task.includeByDefault = true;
        task.times = List.of(commercial(20));
        ExtMaintenanceSystemV6 system = new ExtMaintenanceSystemV6();
        system.id = 9;
        system.name = "Service";
        // The plan's 3.0 is the Service row's time; the period's 120 and the task's 20 become 1.2
        // h and 0.2 h.
        module.addHaynesMaintenancePlan(List.of(period), List.of(task), 3.0, system, null, 3003, "Audi A4");
    }

    /** "title|time|price" of each repair-time row, "=title" of headers and vehicles, "total|time|price" of totals. */
    private static List<String> lines(RecyclerView list)
    {
        // Rows are told apart by the views they hold: a selector marks a repair time, totalPrice a
        // total, and originalTimeContainer an expanded include. A row with none of these is listed
        // as a heading only if it also lacks a delete view; all other rows are left out.
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.selector) != null)
            {
                // the closed row's time and price hide the Delete button under them: their layer is opaque and drawn above it
                View main = ((ViewGroup) row).getChildAt(1);
                assertTrue(main.getBackground().getOpacity() == PixelFormat.OPAQUE && ((ViewGroup) row).getChildAt(0).getZ() <= main.getZ());
                lines.add(text(row, R.id.text) + "|" + text(row, R.id.time) + "|" + text(row, R.id.price));
            }
            else if (row.findViewById(R.id.totalPrice) != null)
                lines.add("total|" + text(row, R.id.totalTime) + "|" + text(row, R.id.totalPrice));
            else if (row.findViewById(R.id.originalTimeContainer) != null)
                lines.add("+" + text(row, R.id.service));
            else if (row.findViewById(R.id.delete) == null)
                lines.add("=" + text(row, row.findViewById(R.id.titleHeader) != null ? R.id.titleHeader : R.id.text));
        }
        return lines;
    }

    @Test
    public void timesAreGroupedBySourceAndVehicleAndPricedByTheirLoader()
    {
        addRepairTimes();
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 1);
        // Prices differ by source. AW-Doc and HaynesPro use €71.40 per hour, 1.19 × the €60 rate,
        // so 1.5 h costs €107.10; AutoData and the fast calculator use €60, so 2 h costs €120.00.
        // The Audi's 2.5 + 0.3 + 3 + 1.2 + 0.2 = 7.2 h gives €514.08, and all four groups sum to
        // 11.2 h and €771.18.
        waitFor(() -> lines(list).contains("total|11.2 h|€771.18"));
        assertEquals(List.of("=AW_DOC", "=VW Golf VII", "Replace brake pads|1.5 h|€107.10", "total|1.5 h|€107.10",
                "=AUTODATA", "=VW Golf VII", "Oil change|0.5 h|€30.00", "total|0.5 h|€30.00",
                "=FAST CALCULATOR", "=BMW 320d", "Inspection|2 h|€120.00", "total|2 h|€120.00",
                "=HAYNES PRO", "=Audi A4", "Timing belt|2.5 h|€178.50", "Coolant|0.3 h|€21.42", "Service|3 h|€214.20",
                "Main inspection - 60,000 km|1.2 h|€85.68", "Check brakes|0.2 h|€14.28", "total|7.2 h|€514.08",
                "total|11.2 h|€771.18"), lines(list));
        // The same grand total also appears in the screen's repair-times summary outside the list.
        waitFor(() -> ((android.widget.TextView) activity.findViewById(R.id.repairTimesTotal)).getText().toString().equals("Repair times: €771.18"));
    }

    @Test
    public void includesExpandAndTimesOrVehiclesAreDeleted()
    {
        addRepairTimes();
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 1);
        waitFor(() -> lines(list).contains("total|11.2 h|€771.18"));
        // Clicking row 2's selector expands the brake pads row to show its step, while that row's
        // own line stays unchanged.
        list.getChildAt(2).findViewById(R.id.selector).performClick();
        waitFor(() -> lines(list).contains("+Included: Remove wheels"));
        assertEquals("Replace brake pads|1.5 h|€107.10", lines(list).get(2));

        // a swipe reveals the row's Delete button
        View delete = after(list, "Oil change", R.id.delete_button);
        SwipeRevealLayout row = Utils.getParentOfType(delete, SwipeRevealLayout.class);
        row.open(false);
        // Opening without animation moves the top layer left by exactly the delete button's width,
        // uncovering the button.
        assertEquals(-delete.getWidth(), row.getChildAt(1).getTranslationX(), 0);
        delete.performClick();
        // Deleting the only AutoData time drops its whole group: 11.2 − 0.5 = 10.7 h and €771.18 −
        // €30.00 = €741.18.
        waitFor(() -> !lines(list).contains("=AUTODATA") && lines(list).contains("total|10.7 h|€741.18"));
        // The delete view found from the BMW row onward removes that vehicle's times. Subtracting
        // 2 h and €120.00 gives 8.7 h and €621.18, leaving 6 of the 8 items.
        after(list, "BMW 320d", R.id.delete).performClick();
        waitFor(() -> !lines(list).contains("=FAST CALCULATOR") && lines(list).contains("total|8.7 h|€621.18"));
        assertEquals(6, BasketModule.get(app).getRepairTimesBasket().getItems().size());
    }

    @Test
    public void aNewHourlyRateRepricesAlsoTheVehicleBeingCalculated()
    {
        addRepairTimes();
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 1);
        waitFor(() -> lines(list).contains("total|11.2 h|€771.18"));
        // the Audi is calculated again when the user leaves for the settings and comes back with a new rate
        after(list, "Check brakes", R.id.delete_button).performClick();
        app.getConfig().getAppConfig().setRepairTimesPrice(70, activity);
        // The lifecycle round trip runs the activity's resume handling, after which the totals are
        // expected to show the new rate.
        basketController.pause().resume().postResume();
        waitFor(() -> lines(list).contains("total|11 h|€883.05"));
        assertTrue(lines(list).contains("total|7 h|€583.10"));
    }

    /** The view of that id in the first row from the one showing the text on. */
    private static View after(RecyclerView list, String text, int id)
    {
        // found stays true from the first row whose text matches, so the first row from there on
        // that holds the id wins, the matching row included; the result is null if none does.
        boolean found = false;
        for (int i = 0; i < list.getChildCount(); i++)
        {
            found |= text.equals(text(list.getChildAt(i), R.id.text));
            if (found && list.getChildAt(i).findViewById(id) != null)
                return list.getChildAt(i).findViewById(id);
        }
        return null;
    }

    @Test
    public void basketIsKeptAcrossRestartsAndDummyPricesShowWithoutCalculatedTimes()
    {
        addRepairTimes();
        // A new RepairTimesBasket instance sees all 8 items, so additions are stored and not only
        // held in the module's own instance.
        assertEquals(8, new RepairTimesBasket(app).getItems().size());
        app.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("showCalculatedRepairTimesInBasket", false).commit();
        CombinedBasket.Activity activity = openBasket();
        RecyclerView list = list(activity, 1);
        // With calculated times hidden, every source is priced at the plain €60 per hour: 11.2 ×
        // 60 = €672.00 and 1.5 × 60 = €90.00.
        waitFor(() -> lines(list).contains("total|11.2 h|€672.00"));
        assertEquals("Replace brake pads|1.5 h|€90.00", lines(list).get(2));
    }

    @Test
    public void theSameRepairTimeReplacesItsEntry()
    {
        RepairTimesBasket basket = BasketModule.get(app).getRepairTimesBasket();
        BasketRepairTime first = new BasketRepairTime(true), second = new BasketRepairTime(true), other = new BasketRepairTime(true);
        first.Id = second.Id = "A1";
        other.Id = "A1";
        first.Time = 1.0;
        second.Time = 2.0;
        // The same source, vehicle and id replace the earlier entry even under a new vehicle name,
        // keeping the later Time of 2.0. Vehicle 6 with the same id is a separate entry, so two
        // items remain.
        basket.add(RepairTimeSource.AwDoc, 5, "Car", first, true);
        basket.add(RepairTimeSource.AwDoc, 5, "Car (renamed)", second, true);
        basket.add(RepairTimeSource.AwDoc, 6, "Other car", other, true);
        assertEquals(2, basket.getItems().size());
        assertEquals(2.0, basket.getItems().iterator().next().Time, 0);
        // The key set on the item compares equal to one built with another vehicle name, so that
        // name takes no part in equality.
        assertEquals(new RepairTimeKey(RepairTimeSource.AwDoc, 5, "x", "A1"), second.Key);
        // Removing vehicle 5 is stored too: a fresh basket holds only the other car's key.
        basket.removeVehicle(RepairTimeSource.AwDoc, 5);
        assertEquals(List.of(other.Key), new ArrayList<>(new RepairTimesBasket(app).getItems()).stream().map(t -> t.Key).collect(java.util.stream.Collectors.toList()));
    }
}

/*
 * Checks the HaynesPro rules mostly without screens: time conversion from hundredths of an hour,
 * how CostEstimateState merges edits made in the cost estimate into a fresh choice of nodes, and
 * that ModuleParam.copy carries the chosen state. One test runs the module against a StandInServer
 * to see the toast for a vehicle with no HaynesPro match. The two static builders set only the
 * fields these rules read.
 */
package de.brilevia.modules.haynesPro;

import static de.brilevia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.brilevia.app.AppContext;
import de.brilevia.data.TMA_State;
import de.brilevia.enums.ECatalogType;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenancePeriodV6;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenanceSystemV6;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeInfoGroupV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeInfoV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV3;
import de.brilevia.modules.haynesPro.repository.data.ExtTime;
import de.brilevia.modules.haynesPro.repository.data.state.CostEstimateState;
import de.brilevia.modules.haynesPro.repository.data.state.RepairTimeState;
import de.brilevia.object.cars.CatalogType;
import de.brilevia.stub.StandInServer;
import de.brilevia.ui.CatalogActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the HaynesPro screens rest on: service times, the merged cost-estimate state, the parameter's copy, errors. */
@RunWith(RobolectricTestRunner.class)
public class HaynesProRulesTest
{
    /**
     * Builds an ExtTime of a type and a value in hundredths of an hour.
     */
    static ExtTime time(String type, double value)
    {
        ExtTime time = new ExtTime();
        time.type = type;
        time.value = value;
        return time;
    }

    /**
     * Builds a node whose info group holds the given follow-up works; List.of makes that list
     * immutable and rejects null entries.
     */
    static ExtRepairtimeNodeV3 node(String id, boolean checked, ExtRepairtimeInfoV3... followUps)
    {
        ExtRepairtimeNodeV3 node = new ExtRepairtimeNodeV3();
        node.id = id;
        node.setChecked(checked);
        node.RepairtimeInfoGroupV3 = new ExtRepairtimeInfoGroupV3();
        node.RepairtimeInfoGroupV3.followUpWorkList = List.of(followUps);
        return node;
    }

    @Test
    public void serviceTimesAreHundredthsOfAnHour()
    {
        // 150 hundredths give 1.5 h, and 25 give 0.25 h.
        assertEquals(1.5, HaynesProModule.getTimeValue(150), 1e-9);
        assertEquals(0.25, HaynesProModule.getTimeValue(25), 1e-9);
        // 310 hundredths are 3.10 h, shown as 03:06 because 0.10 h is 6 minutes.
        assertEquals("03:06", Helper.getTime(310));
        ExtMaintenancePeriodV6 period = new ExtMaintenancePeriodV6();
        period.times = List.of(time("LABOUR", 999), time(ExtTime.COMMERCIAL, 120));
        // Only the COMMERCIAL entry counts: the LABOUR 999 is skipped, and 120 gives 1.2 h.
        assertEquals(1.2, ExtMaintenancePeriodV6.getCommercialTime(period), 1e-9);
        period.times = null;
        // A period without times yields null, not zero.
        assertNull(ExtMaintenancePeriodV6.getCommercialTime(period));
    }

    @Test
    public void mergedCostEstimateKeepsTheChangesMadeThere()
    {
        CostEstimateState state = new CostEstimateState();
        // Merging with no chosen nodes gives null.
        assertNull(state.getMergedData(null));

        ExtRepairtimeInfoV3 pump = new ExtRepairtimeInfoV3();
        pump.awNumber = "102";
        ExtRepairtimeNodeV3 belt = node("N101", true, pump);
        ExtRepairtimeNodeV3 plugs = node("N111", true);
        // a follow-up ticked and a job deleted in the cost estimate
        ExtRepairtimeInfoV3 ticked = new ExtRepairtimeInfoV3();
        ticked.awNumber = "102";
        ticked.setChecked(true);
        // Processing the ticked follow-up with its parent node ticks the belt's own entry with the
        // same awNumber, so pump ends up checked.
        state.process(ticked, belt);
        ExtRepairtimeNodeV3 deleted = node("N111", false);
        // The single-argument call stores an unchecked N111.
        state.process(deleted);
        assertTrue(pump.isChecked());

        // the chosen nodes come back with the stored ones in their place, stored ones not chosen follow
        List<ExtRepairtimeNodeV3> merged = state.getMergedData(List.of(plugs, node("N201", true)));
        // Three nodes: the two chosen ones plus the stored belt, which was not among them.
        assertEquals(3, merged.size());
        // The stored N111 takes the chosen plugs' place and keeps its unchecked state; N201 passes
        // through, and the stored belt comes last.
        assertSame(deleted, merged.get(0));
        assertFalse(merged.get(0).isChecked());
        assertEquals("N201", merged.get(1).id);
        assertSame(belt, merged.get(2));
    }

    @Test
    public void parameterCopyKeepsTheChoice()
    {
        ModuleParam param = new ModuleParam();
        param.TecDocNr = 1001;
        param.TmaState = new TMA_State();
        param.RepairTimes = new RepairTimeState();
        param.RepairTimes.Nodes = List.of(node("N101", true));
        param.Maintenance = new ModuleParam.MaintenanceState();
        param.Maintenance.System = new ExtMaintenanceSystemV6();
        param.Maintenance.System.name = "Service plan";

        // The assertions read values only, so they hold whether copy shares or duplicates the
        // nested objects.
        ModuleParam copy = param.copy();
        assertEquals(Integer.valueOf(1001), copy.TecDocNr);
        assertTrue(copy.RepairTimes.Nodes.get(0).isChecked());
        assertEquals("Service plan", copy.Maintenance.System.name);
    }

    @Test
    public void unknownVehicleIsReported()
    {
        StandInServer server = StandInServer.start();
        try
        {
            CatalogActivity main = Robolectric.buildActivity(CatalogActivity.class).setup().get();
            AppContext app = AppContext.get(RuntimeEnvironment.getApplication());
            app.getConfig().setServiceUrl(server.getUrl());
            // TecDoc type 999 has no HaynesPro car on the server.
            app.getModule(HaynesProModule.class).start(app, main, HaynesProModule.getTechnicalArgs(ECatalogType.Pkw, 999, new CatalogType(999), new TMA_State(), null));
            // The lookup completes asynchronously, so the toast is awaited.
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("No HaynesPro car type for TecDoc type 999", ShadowToast.getTextOfLatestToast());
        }
        finally
        {
            // Stopped in finally, so a failed assertion doesn't leave the server running into the
            // next test.
            server.stop();
        }
    }
}

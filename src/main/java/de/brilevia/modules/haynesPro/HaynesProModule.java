/*
 * Starts one of two HaynesPro flows from a Bundle built by getTechnicalArgs or getInspectionArgs:
 * onStart reads back the ModuleParam and the technical flag and runs startTechnical or
 * startInspection. Each flow loads the car type for the TecDoc number inside a loader, storing it
 * and what it loads in the shared ModuleParam. Back in the result callback, it asks the user to
 * choose and opens the matching fragment with that param. It also keeps one Events bus per
 * parameter, held weakly.
 */
package de.brilevia.modules.haynesPro;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.core.F;
import de.brilevia.data.TMA_State;
import de.brilevia.enums.ECatalogType;
import de.brilevia.modules.dev.DevConsoleScreen;
import de.brilevia.modules.haynesPro.repository.data.ExtCarType;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenanceSystemV6;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeTypeV2;
import de.brilevia.modules.haynesPro.repository.data.state.RepairTimeState;
import de.brilevia.modules.haynesPro.ui.RepairTimeCostEstimate;
import de.brilevia.modules.haynesPro.ui.maintenance.MaintenanceTaskV7Viewer;
import de.brilevia.object.cars.CatalogType;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.Events;
import de.brilevia.tools.Json;
import de.brilevia.ui.fragment.ControllerFragment;
import de.brilevia.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * HaynesPro: the repair-time cost estimate (technical) and the maintenance plan (inspection) of a vehicle. Start
 * identifies the vehicle's car type, lets the user choose repair times, or a maintenance system and its periods,
 * and opens the screen.
 */
public class HaynesProModule extends AppModule
{
    /**
     * Shared by getArgs and onStart; both must use the same keys for the bundle to be read back.
     */
    static final String PARAM_KEY = "HAYNES_PARAM";
    static final String TECHNICAL_KEY = "HAYNES_TECHNICAL";
    static final String TITLE_KEY = "HAYNES_TITLE";

    /**
     * Weak keys let a parameter's bus be dropped once the parameter is no longer referenced
     * elsewhere. ModuleParam does not override equals or hashCode, so lookups match by identity
     * and a copy gets its own bus.
     */
    private final Map<ModuleParam, Events> events = new WeakHashMap<>();

    public HaynesProModule(AppContext appContext)
    {
        super(appContext);
    }

    /** The service address of the running app, for the loaders. */
    static String getServiceUrl()
    {
        return AppContext.get().getConfig().getServiceUrl();
    }

    /** Hours of a service time in hundredths of an hour (see Helper.getTimeValue). */
    public static double getTimeValue(Integer value)
    {
        return Helper.getTimeValue(value);
    }

    public static Bundle getTechnicalArgs(ECatalogType catalogType, int typeNr, CatalogType type, TMA_State tmaState, View view)
    {
        return getArgs(true, typeNr, type, tmaState);
    }

    public static Bundle getInspectionArgs(ECatalogType catalogType, int typeNr, CatalogType type, TMA_State tmaState, View view)
    {
        return getArgs(false, typeNr, type, tmaState);
    }

    static Bundle getArgs(boolean technical, int typeNr, CatalogType type, TMA_State tmaState)
    {
        // Only TecDocNr and TmaState are set here; the car type and the user's choices are filled
        // in later by the flows.
        ModuleParam param = new ModuleParam();
        param.TecDocNr = typeNr;
        param.TmaState = tmaState;
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAM_KEY, param);
        bundle.putBoolean(TECHNICAL_KEY, technical);
        // A null type gives a null title.
        bundle.putString(TITLE_KEY, type != null ? type.getName() : null);
        return bundle;
    }

    /** The event bus of the HaynesPro views of one parameter. */
    public synchronized Events getEvents(ModuleParam param)
    {
        // Creates the bus lazily; synchronized so that two callers cannot create two buses for the
        // same parameter.
        Events result = events.get(param);
        if (result == null)
            events.put(param, result = new Events());
        return result;
    }

    public synchronized void clearEvents(ModuleParam param)
    {
        events.remove(param);
    }

    /** The article list of the generic articles is no screen of this app: the shared plain screen shows what was asked. */
    public void startArticleList(Context context, ArrayList<Long> genArtIds, ModuleParam param, String title)
    {
        Bundle args = new Bundle();
        args.putSerializable("genArtIds", genArtIds);
        args.putString("title", title);
        DevConsoleScreen.Fragment.start(context, "ArticleList", args);
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // Precondition: args is a Bundle from getArgs, since any other type fails this cast. A
        // missing technical flag reads as false and opens the inspection flow.
        Bundle bundle = (Bundle) args;
        ModuleParam param = bundle.getParcelable(PARAM_KEY);
        String title = bundle.getString(TITLE_KEY);
        if (bundle.getBoolean(TECHNICAL_KEY))
            startTechnical(appContext, context, param, title);
        else
            startInspection(appContext, context, param, title);
    }

    static ExtCarType getCarType(HaynesProWebService service, Integer tecDocNr) throws Exception
    {
        return service.getResponseData("getCarTypeByTecdocNr", s -> Json.getItem(s, null, ExtCarType.class), "tecdocTypeNr", F.toString(tecDocNr));
    }

    /** Loads the repair-time tree, offers its repair tasks and opens the cost estimate for the chosen ones. */
    void startTechnical(AppContext appContext, Context context, ModuleParam param, String title)
    {
        new HaynesProAsyncDataLoader<Void, List<ExtRepairtimeNodeV3>>(param)
        {
            @Override
            protected List<ExtRepairtimeNodeV3> run(Handler handler, Void input) throws Exception
            {
                // The flow writes its results into param as it goes, so the param handed to the
                // cost estimate carries the car type and the repair-time type.
                param.CarType = getCarType(getWebService(), param.TecDocNr);
                param.RepairTimes = new RepairTimeState();
                // The type taken at index 0 is the only one used; its id and category select the
                // node tree below.
                param.RepairTimes.RepairTimesType = F.get(getWebService().getResponseData("getRepairtimeTypesV2",
                        s -> Json.getList(s, null, ExtRepairtimeTypeV2.class), "carTypeId", F.toString(param.CarType.id)), 0);
                List<ExtRepairtimeNodeV3> tree = getWebService().getResponseData("getRepairtimeNodesV3", s -> Json.getList(s, null, ExtRepairtimeNodeV3.class),
                        "carTypeId", F.toString(param.CarType.id),
                        "repairtimeTypeId", F.toString(param.RepairTimes.RepairTimesType.repairtimeTypeId),
                        "typeCategory", param.RepairTimes.RepairTimesType.typeCategory);
                List<ExtRepairtimeNodeV3> tasks = new ArrayList<>();
                // Flattening the tree to its leaves makes the dialog list tasks rather than
                // groups.
                addTasks(tree, tasks);
                return tasks;
            }
        }.load(null, result ->
        {
            // Reporting runs first; the flow then stops when no data came back.
            appContext.onException(result.Exception, context);
            if (result.Data == null)
                return;
            List<ExtRepairtimeNodeV3> tasks = result.Data;
            choose(context, R.string.textRepairTimes, F.translateNotNull(tasks, n -> n.description), chosen ->
            {
                // Nodes is replaced rather than appended to, so it holds only the tasks ticked
                // this time. For example, ticking the first and third entries gives chosen [0, 2],
                // and Nodes gets tasks 0 and 2, each also marked checked.
                param.RepairTimes.Nodes = new ArrayList<>();
                for (int i : chosen)
                {
                    tasks.get(i).setChecked(true);
                    param.RepairTimes.Nodes.add(tasks.get(i));
                }
                ControllerFragment.startNewFragment(context, RepairTimeCostEstimate.Fragment.class, RepairTimeCostEstimate.getWrapperBundle(param), title);
            });
        });
    }

    /** The leaves of the tree (the repair tasks), in tree order. */
    static void addTasks(List<ExtRepairtimeNodeV3> nodes, List<ExtRepairtimeNodeV3> tasks)
    {
        // Example: a root list with A (no children) and B (children C and D) gives [A, C, D]; a
        // node without children counts as a task.
        if (nodes != null)
            for (ExtRepairtimeNodeV3 node : nodes)
                if (F.isNullOrEmpty(node.RepairtimeNodeV3s))
                    tasks.add(node);
                else
                    addTasks(node.RepairtimeNodeV3s, tasks);
    }

    /** Loads the maintenance systems, lets the user choose one and its periods, and opens the maintenance plan. */
    void startInspection(AppContext appContext, Context context, ModuleParam param, String title)
    {
        new HaynesProAsyncDataLoader<Void, List<ExtMaintenanceSystemV6>>(param)
        {
            @Override
            protected List<ExtMaintenanceSystemV6> run(Handler handler, Void input) throws Exception
            {
                param.CarType = getCarType(getWebService(), param.TecDocNr);
                return getWebService().getResponseData("getMaintenanceSystemsV6", s -> Json.getList(s, null, ExtMaintenanceSystemV6.class),
                        "carTypeId", F.toString(param.CarType.id));
            }
        }.load(null, result ->
        {
            appContext.onException(result.Exception, context);
            if (result.Data == null)
                return;
            // names and Data share positions, so the tapped index picks the system from Data
            // directly.
            String[] names = F.translateNotNull(result.Data, s -> s.name).toArray(new String[0]);
            Utils.getAlertDialogBuilder(context).setTitle(R.string.textMaintenance).setItems(names, (dialog, which) ->
            {
                ExtMaintenanceSystemV6 system = result.Data.get(which);
                // Picking a system only opens the period choice; nothing is shown until periods
                // are ticked and confirmed.
                choose(context, R.string.textReplacementIntervals, F.translateNotNull(system.periods, p -> p.name), chosen ->
                {
                    // A fresh MaintenanceState leaves MaintenanceTasks null, so nothing loaded for
                    // an earlier choice remains.
                    param.Maintenance = new ModuleParam.MaintenanceState();
                    param.Maintenance.System = system;
                    param.Maintenance.Periods = new ArrayList<>();
                    for (int i : chosen)
                        param.Maintenance.Periods.add(system.periods.get(i));
                    MaintenanceTaskV7Viewer.Fragment.start(context, param, title);
                });
            }).show();
        });
    }

    /** A list to tick entries in; OK hands the ticked positions on (nothing happens when none is ticked). */
    static void choose(Context context, int title, List<String> names, F.Action<List<Integer>> onChosen)
    {
        // Every box starts unticked; the dialog's listener updates this array as boxes toggle, and
        // OK reads it.
        boolean[] checked = new boolean[names.size()];
        Utils.getAlertDialogBuilder(context).setTitle(title)
                .setMultiChoiceItems(names.toArray(new String[0]), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                {
                    List<Integer> chosen = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++)
                        if (checked[i])
                            chosen.add(i);
                    if (!chosen.isEmpty())
                        onChosen.perform(chosen);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

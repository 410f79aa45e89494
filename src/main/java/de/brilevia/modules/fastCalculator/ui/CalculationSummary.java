/*
 * Shows the calculation screen for a ModuleParam held in the controller state: it wraps the
 * container in the summary layout and builds a FastCalculation on the same parameter object. The
 * category buttons switch what the calculation shows; the additional and follow-up buttons first
 * send SetActiveCalcState to the server and store the reply before switching. The total is
 * rewritten whenever a CalcStateReceivedEventArgs arrives on the activity's bus, and onDestroy
 * takes that handler and the calculation's handlers off the bus. show starts a fragment that wraps
 * a new State around the parameter.
 */
package de.brilevia.modules.fastCalculator.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.ModuleControllerState;
import de.brilevia.data.loader.ViewDataLoader;
import de.brilevia.modules.fastCalculator.Helper;
import de.brilevia.modules.fastCalculator.ModuleParam;
import de.brilevia.modules.fastCalculator.events;
import de.brilevia.modules.fastCalculator.repository.FastCalculatorDataLoader;
import de.brilevia.modules.fastCalculator.repository.data.CalculationCategory;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.Events;
import de.brilevia.ui.fragment.ControllerFragment;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareController;
import de.brilevia.ui.view.generic.Controller;
import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1;
import de.brilevia.ws.v4.FastCalculator.V1.CalcCmd;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;
import de.brilevia.ws.v4.FastCalculator.V1.CalculationCalcStateContext;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcCmd;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcState;
import de.brilevia.ws.v4.FastCalculator.V1.SetActiveCalcStateCalcCmdContext;

/**
 * The fast calculator's screen: the calculation's total and its categories above the calculation
 * (FastCalculation). A category shows its positions; the additional and follow-up work categories first open
 * their overlay on the server.
 */
public class CalculationSummary extends AndroidAwareController<CalculationSummary.State>
{
    final FastCalculation calculation;

    public CalculationSummary(AppContext appContext, ViewGroup container, Bundle args, AndroidAware androidAware)
    {
        super(appContext, container, args, State.class, androidAware);
        // The layout has to be in place before the calculation's view and the buttons are looked
        // up.
        ViewDataLoader.wrapContainer(R.layout.fast_calculator_summary, container);
        // The same parameter object is shared, so replies stored here are seen by the calculation.
        calculation = new FastCalculation(appContext, container.findViewById(R.id.fcCalculation), state.Param, androidAware);
        onClick(R.id.fcShowAll, () -> calculation.setCategory(CalculationCategory.All));
        onClick(R.id.fcShowArticles, () -> calculation.setCategory(CalculationCategory.Articles));
        onClick(R.id.fcShowConsumables, () -> calculation.setCategory(CalculationCategory.Consumables));
        onClick(R.id.fcShowRepairTimes, () -> calculation.setCategory(CalculationCategory.RepairTimes));
        onClick(R.id.fcShowAdditional, () -> openOverlay(ECalcState.AdditionalWork));
        onClick(R.id.fcShowFollowUps, () -> openOverlay(ECalcState.FollowupWork));
        // Registered under this controller as its group, which onDestroy removes.
        Events.getEvents(getContext()).addEventHandler(this, events.CalcStateReceivedEventArgs.class, (s, a) -> showTotal());
    }

    void onClick(int id, Runnable action)
    {
        Utils.ViewHolder.get(container, id).setOnClickListener(v -> action.run());
    }

    /** Makes the overlay the active one on the server, then shows its category. */
    void openOverlay(ECalcState overlay)
    {
        // The loader gets the overlay type as its input and sends it in a single command.
        getUIDataLoader(new FastCalculatorDataLoader<ECalcState, ExecuteCalcCmdOut_V1>(state.Param)
        {
            @Override
            protected ExecuteCalcCmdOut_V1 run(Handler handler, ECalcState calcState) throws Exception
            {
                CalcCmd command = new CalcCmd();
                command.Type = ECalcCmd.SetActiveCalcState;
                SetActiveCalcStateCalcCmdContext context = new SetActiveCalcStateCalcCmdContext();
                context.CalcState = calcState;
                command.Context = context;
                // Sent against the current reply so the command carries its CalcId and ETag.
                return executeCalcCmd(param.CalcCmdOut, command);
            }
        }).load(overlay, result ->
        {
            // Without data the shown category and the stored reply stay as they were.
            if (result.Data == null)
                return;
            // Stored before the category changes so the calculation reads the reply that made the
            // overlay active.
            state.Param.CalcCmdOut = result.Data;
            // AdditionalWork maps to Additional and FollowupWork to FollowUps.
            calculation.setCategory(Helper.getCategory(overlay));
        });
    }

    void showTotal()
    {
        // The total comes from the Calculation state's context only when it is a
        // CalculationCalcStateContext; otherwise the label reads "-" after the localized total
        // label.
        CalcState calculationState = Helper.getCalcState(state.Param.CalcCmdOut, ECalcState.Calculation);
        Double total = calculationState != null && calculationState.Context instanceof CalculationCalcStateContext
                ? ((CalculationCalcStateContext) calculationState.Context).TotalPrice : null;
        ((TextView) Utils.ViewHolder.get(container, R.id.fcTotal)).setText(getString(R.string.textTotalPrice) + ": "
                + (total != null ? appContext.getCurrencyFormatter().format(total, appContext.getConfig().getDefaultCurrencyCode()) : "-"));
    }

    @Override
    public void refresh()
    {
        // Updates the total before the calculation itself.
        showTotal();
        calculation.refresh();
    }

    /** Also takes the calculation's event handlers off the activity's bus, so a later screen does not run them. */
    @Override
    protected void onDestroy()
    {
        // Both groups go, so events posted later on the activity's bus no longer reach this screen
        // or its calculation.
        Events.getEvents(getContext()).removeGroup(this);
        Events.getEvents(getContext()).removeGroup(calculation);
        Controller.destroy(calculation);
    }

    public static void show(Context context, ModuleParam param)
    {
        // The fragment title is the localized fast calculator name.
        ControllerFragment.startNewFragment(context, Fragment.class, ModuleControllerState.getWrapperBundle(new State(), param, CalculationSummary.class),
                context.getString(R.string.textFastCalculator));
    }

    public static class Fragment extends ControllerFragment<CalculationSummary>
    {
        @Override
        protected CalculationSummary createController(AppContext appContext, ViewGroup container, Bundle savedInstanceState)
        {
            return new CalculationSummary(appContext, container, getBundle(savedInstanceState), getAndroidAware());
        }
    }

    public static class State extends ModuleControllerState<ModuleParam>
    {
    }
}

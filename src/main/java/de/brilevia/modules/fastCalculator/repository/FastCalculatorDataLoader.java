/*
 * Subclasses implement run and call these helpers, each of which builds the call's input from a
 * reply's CalcId and ETag plus the parameter's KTypNr, sends one command to the configured service
 * URL and returns the new reply. Callers store that reply in param.CalcCmdOut so the next command
 * carries the current id and ETag. The state-bound helpers take the active or overlay state from
 * the parameter, so param.CalcCmdOut should be the reply the screen is showing.
 */
package de.brilevia.modules.fastCalculator.repository;

import de.brilevia.app.AppContext;
import de.brilevia.modules.fastCalculator.ModuleParam;
import de.brilevia.repository.DataLoader;
import de.brilevia.ws.v4.FastCalcCommander.ClickButtonCmd.ClickButtonCmd_V2;
import de.brilevia.ws.v4.FastCalcCommander.SelectSelectionItemCmd.SelectSelectionItemCmd_V2;
import de.brilevia.ws.v4.FastCalcCommander.SubmitDropDownItemClick.SubmitDropDownItemClickCmd_V2;
import de.brilevia.ws.v4.FastCalcCommander.SubmitInputCmd.SubmitInputCmd_V2;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmd_V1;
import de.brilevia.ws.v4.FastCalculator.V1.CalcCmd;
import de.brilevia.ws.v4.FastCalculator.V1.CalcDropDownItem;
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcStateButton;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcWorkflow;

import java.util.Arrays;

/**
 * A loader whose run sends fast-calculator commands for the module parameter's vehicle; each helper returns the
 * recomputed calculation (the commanders' _V2 calls, one round trip each).
 */
public abstract class FastCalculatorDataLoader<TIn, TOut> extends DataLoader<TIn, TOut>
{
    /**
     * Shared with the caller; the helpers read its active states when they run, not when the
     * loader is built.
     */
    protected final ModuleParam param;

    public FastCalculatorDataLoader(ModuleParam param)
    {
        this.param = param;
    }

    static String getServiceUrl()
    {
        // Read from the app configuration on every call.
        return AppContext.get().getConfig().getServiceUrl();
    }

    /** The call's DataIn: the vehicle and the calculation (id and ETag) the command applies to. */
    ExecuteCalcCmdIn_V1 getDataIn(ExecuteCalcCmdOut_V1 out)
    {
        ExecuteCalcCmdIn_V1 in = new ExecuteCalcCmdIn_V1();
        // The workflow is fixed to the fast calculator.
        in.CalcWorkflow = ECalcWorkflow.FastCalculator;
        in.KTypNr = param.KTypNr;
        if (out != null)
        {
            // The ETag of the given reply is passed back with the command, tying it to that
            // version of the calculation.
            in.CalcId = out.CalcId;
            in.ETag = out.ETag;
        }
        return in;
    }

    /** Runs the commands on the calculation; without a calculation (out null) a new one starts for the vehicle. */
    protected ExecuteCalcCmdOut_V1 executeCalcCmd(ExecuteCalcCmdOut_V1 out, CalcCmd... commands) throws Exception
    {
        ExecuteCalcCmdIn_V1 in = getDataIn(out);
        // Only the workflow, CalcId, ETag, KTypNr and the command list are filled in; the other
        // constructor arguments stay null, and calling with no commands sends an empty list.
        return new ExecuteCalcCmd_V1(in.CalcWorkflow, null, null, null, in.CalcId, null, in.ETag, null, in.KTypNr, null, null, null,
                Arrays.asList(commands)).execute(getServiceUrl());
    }

    protected ExecuteCalcCmdOut_V1 executeOverlayButtonClick(ExecuteCalcCmdOut_V1 out, ECalcStateButton button) throws Exception
    {
        // The overlay state comes from the parameter, not from out, so both should describe the
        // same reply.
        CalcState overlay = param.getActiveOverlayCalcState();
        return new ClickButtonCmd_V2(getDataIn(out), button, overlay, null).execute(getServiceUrl());
    }

    protected ExecuteCalcCmdOut_V1 executeSubmitInput(ExecuteCalcCmdOut_V1 out, CalcInput input) throws Exception
    {
        return new SubmitInputCmd_V2(getDataIn(out), param.getActiveCalcState(), input, null).execute(getServiceUrl());
    }

    protected ExecuteCalcCmdOut_V1 executeDropDownClick(ExecuteCalcCmdOut_V1 out, CalcDropDownItem item, CalcInput input) throws Exception
    {
        return new SubmitDropDownItemClickCmd_V2(getDataIn(out), param.getActiveCalcState(), item, input, null).execute(getServiceUrl());
    }

    protected ExecuteCalcCmdOut_V1 executeSelectSelectionItem(ExecuteCalcCmdOut_V1 out, String selectionItemId) throws Exception
    {
        return new SelectSelectionItemCmd_V2(getDataIn(out), param.getActiveOverlayCalcState(), selectionItemId, null, null).execute(getServiceUrl());
    }

    /**
     * Takes the parent state explicitly, and builds the input from param.CalcCmdOut rather than
     * from an argument.
     */
    protected ExecuteCalcCmdOut_V1 executeSelectSelectionItem(CalcState parent, String selectionItemId) throws Exception
    {
        return new SelectSelectionItemCmd_V2(getDataIn(param.CalcCmdOut), parent, selectionItemId, null, null).execute(getServiceUrl());
    }
}

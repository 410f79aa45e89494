package de.brilevia.modules.fastCalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import de.brilevia.TestSupport;
import de.brilevia.app.AppContext;
import de.brilevia.data.TMA_State;
import de.brilevia.modules.fastCalculator.repository.data.CalculationCategory;
import de.brilevia.modules.fastCalculator.ui.FastCalculation;
import de.brilevia.modules.fastCalculator.ui.models.ItemLists;
import de.brilevia.object.cars.CatalogType;
import de.brilevia.stub.StandInServer;
import de.brilevia.util.Utils;
import de.brilevia.ws.WebServiceV4Request;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmd_V1;
import de.brilevia.ws.v4.FastCalculator.V1.AdditionalWorkCalcState;
import de.brilevia.ws.v4.FastCalculator.V1.AdditionalWorkCalcStateContext;
import de.brilevia.ws.v4.FastCalculator.V1.CalcCmd;
import de.brilevia.ws.v4.FastCalculator.V1.CalculationCalcStateContext;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcCmd;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcInput;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcState;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcWorkflow;
import de.brilevia.ws.v4.FastCalculator.V1.SetActiveCalcStateCalcCmdContext;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the fast-calculator test rests on: $type on the wire, the reply through a Parcel, the grid's categories, a failed start. */
@RunWith(RobolectricTestRunner.class)
public class FastCalcRulesTest
{
    StandInServer server;
    final Gson gson = WebServiceV4Request.createGsonBuilder().create();

    @Before
    public void setUp()
    {
        server = StandInServer.start();
    }

    @After
    public void tearDown()
    {
        server.stop();
    }

    /** A new calculation with the additional-work overlay opened by a command. */
    ExecuteCalcCmdOut_V1 startWithOverlay() throws Exception
    {
        SetActiveCalcStateCalcCmdContext context = new SetActiveCalcStateCalcCmdContext();
        context.CalcState = ECalcState.AdditionalWork;
        CalcCmd command = new CalcCmd();
        command.Type = ECalcCmd.SetActiveCalcState;
        command.Context = context;
        assertTrue(gson.toJson(command).contains("\"$type\":\"SetActiveCalcStateCalcCmdContext\""));
        return new ExecuteCalcCmd_V1(ECalcWorkflow.FastCalculator, null, null, null, null, null, null, null, 1001, null, null, null,
                Collections.singletonList(command)).execute(server.getUrl());
    }

    @Test
    public void replyKeepsItsConcreteTypesOnTheWireAndThroughAParcel() throws Exception
    {
        ExecuteCalcCmdOut_V1 out = startWithOverlay();
        assertEquals(ECalcState.AdditionalWork, out.ActiveOverlayCalcState);
        assertTrue(out.CalcStates.get(0).Context instanceof CalculationCalcStateContext);
        assertTrue(out.CalcStates.get(1) instanceof AdditionalWorkCalcState);
        assertTrue(out.CalcStates.get(1).Context instanceof AdditionalWorkCalcStateContext);

        ModuleParam param = FastCalculatorModule.getArgs(new CatalogType(1001), new TMA_State()).getParcelable(FastCalculatorModule.PARAM_KEY);
        param.CalcCmdOut = out;
        ModuleParam copy = Utils.copy(param);
        assertEquals(Integer.valueOf(1001), copy.getKtypNr());
        assertEquals(gson.toJson(out), gson.toJson(copy.CalcCmdOut));
        assertTrue(copy.getActiveOverlayCalcState() instanceof AdditionalWorkCalcState);
        CalculationCalcStateContext calculation = (CalculationCalcStateContext) copy.getActiveCalcState().Context;
        assertEquals(ECalcInput.ReplaceArticleByAlternative, calculation.Articles.get(0).Alternatives.get(0).ReplaceInput.Type);
        assertEquals(2, calculation.Consumables.get(0).LabelInput.DropDownItems.size());
    }

    @Test
    public void categoriesShowTheirOwnItems() throws Exception
    {
        FastCalculation.State state = new FastCalculation.State();
        state.Param_2 = new ModuleParam();
        state.Param_2.CalcCmdOut = startWithOverlay();
        ItemLists lists = new ItemLists(RuntimeEnvironment.getApplication(), state);
        assertEquals(3, lists.getArticleItems().size());
        assertEquals(1, lists.getConsumableItems().size());
        assertEquals(2, lists.getRepairtimeItems().size());
        assertEquals(2, lists.getAdditionalItems().size());
        assertEquals(0, lists.getFollowUpItems().size());

        state.Param_2.CalcCmdOut.ActiveOverlayCalcState = ECalcState.FollowupWork;
        assertEquals(0, lists.getAdditionalItems().size());
        assertEquals(1, lists.getFollowUpItems().size());
        assertEquals(CalculationCategory.FollowUps, Helper.getCategory(ECalcState.FollowupWork));
        assertEquals(CalculationCategory.All, Helper.getCategory(ECalcState.Calculation));
    }

    @Test
    public void startForAVehicleWithoutCalculationSaysSo()
    {
        Application app = RuntimeEnvironment.getApplication();
        AppContext appContext = AppContext.get(app);
        appContext.getConfig().setServiceUrl(server.getUrl());
        appContext.getModule(FastCalculatorModule.class).start(appContext, app, FastCalculatorModule.getArgs(new CatalogType(1), new TMA_State()));
        TestSupport.waitFor(() -> "No fast calculation for vehicle type 1".equals(ShadowToast.getTextOfLatestToast()));
    }
}

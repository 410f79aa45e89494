/*
 * Starts the fast calculator for a vehicle: getArgs packs the vehicle's type number and TMA state
 * into a ModuleParam bundled under one key. onStart unpacks it, runs a loader that asks the server
 * for a new calculation, stores the reply on the parameter and opens CalculationSummary with it,
 * or hands an error to the app context. The three start methods open the shared plain screen by
 * name with a bundle of the given article data.
 */
package de.brilevia.modules.fastCalculator;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.data.TMA_State;
import de.brilevia.modules.dev.DevConsoleScreen;
import de.brilevia.modules.fastCalculator.repository.FastCalculatorDataLoader;
import de.brilevia.modules.fastCalculator.ui.CalculationSummary;
import de.brilevia.object.cars.CatalogType;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1;

/** The fast calculator: starts a calculation for the vehicle and opens it. */
public class FastCalculatorModule extends AppModule
{
    /**
     * Used by both getArgs and onStart, so the two must agree on it.
     */
    static final String PARAM_KEY = "fastCalculatorParam";

    public FastCalculatorModule(AppContext appContext)
    {
        super(appContext);
    }

    public static Bundle getArgs(CatalogType type, TMA_State tmaState)
    {
        ModuleParam param = new ModuleParam();
        // Only the type number is kept, not the CatalogType itself.
        param.KTypNr = type.getTypeNr();
        param.TmaState = tmaState;
        Bundle args = new Bundle();
        args.putParcelable(PARAM_KEY, param);
        return args;
    }

    /** Sends the first ExecuteCalcCmd for the vehicle, then shows the calculation; a failure is shown. */
    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // Expects the bundle built by getArgs.
        ModuleParam param = ((Bundle) args).getParcelable(PARAM_KEY);
        new FastCalculatorDataLoader<ModuleParam, ExecuteCalcCmdOut_V1>(param)
        {
            @Override
            protected ExecuteCalcCmdOut_V1 run(Handler handler, ModuleParam input) throws Exception
            {
                // Passing no earlier reply means no CalcId or ETag is set, and no commands are
                // sent along.
                return executeCalcCmd(null);
            }
        }.load(param, result ->
        {
            // Returning early keeps the summary from opening without a calculation.
            if (result.Exception != null)
            {
                appContext.onException(result.Exception, context);
                return;
            }
            // The reply is stored before show so the screen's state carries the calculation.
            param.CalcCmdOut = result.Data;
            CalculationSummary.show(context, param);
        });
    }

    public void startArticleList(Context context, long articleId, ModuleParam param, String supplierNumber)
    {
        Bundle args = new Bundle();
        args.putLong("articleId", articleId);
        args.putString("supplierNumber", supplierNumber);
        // The screen name goes first; the bundle carries only the article id and supplier number.
        DevConsoleScreen.Fragment.start(context, "ArticleList", args);
    }

    public void startArticleDirectSearch(Context context, String articleNumber, String supplierNumber, ModuleParam param)
    {
        Bundle args = new Bundle();
        args.putString("articleNumber", articleNumber);
        args.putString("supplierNumber", supplierNumber);
        DevConsoleScreen.Fragment.start(context, "ArticleDirectSearch", args);
    }

    public void startUniversalArticleSearch(Context context, String specification, String value, ModuleParam param)
    {
        Bundle args = new Bundle();
        args.putString("specification", specification);
        args.putString("value", value);
        DevConsoleScreen.Fragment.start(context, "UniversalArticleSearch", args);
    }
}

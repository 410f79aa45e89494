package de.brilevia.modules.eurotax;

import android.content.Context;
import android.os.Bundle;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.data.TMA_State;
import de.brilevia.modules.dev.DevConsoleScreen;
import de.brilevia.ui.EurotaxCategories;

/**
 * The Eurotax graphical part search of a vehicle, for the chosen category. Its screen is not part of the app:
 * start opens the shared plain screen with its arguments.
 */
public class EuroTaxModule extends AppModule
{
    public EuroTaxModule(AppContext appContext)
    {
        super(appContext);
    }

    /**
     * Arguments for start, which hands them on unchanged. category goes in as Serializable and
     * tmaState as Parcelable.
     */
    public static Bundle getArgs(int typeNr, int kherNr, EurotaxCategories.Category category, TMA_State tmaState)
    {
        Bundle args = new Bundle();
        args.putInt("typeNr", typeNr);
        args.putInt("kherNr", kherNr);
        args.putSerializable("category", category);
        args.putParcelable("tmaState", tmaState);
        return args;
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // args must be a Bundle, as getArgs builds. The screen is named by this class's simple
        // name.
        DevConsoleScreen.Fragment.start(context, getClass().getSimpleName(), (Bundle) args);
    }
}

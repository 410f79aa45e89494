package de.brilevia.modules.autoData;

import android.content.Context;
import android.os.Bundle;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.data.TMA_State;
import de.brilevia.modules.dev.DevConsoleScreen;
import de.brilevia.enums.ECatalogType;

/**
 * The AutoData service and technical data of a vehicle. Its screen is not part of the app:
 * start opens the shared plain screen with its arguments.
 */
public class AutoDataModule extends AppModule
{
    public AutoDataModule(AppContext appContext)
    {
        super(appContext);
    }

    public static AutoDataModule get(AppContext appContext)
    {
        return appContext.getModule(AutoDataModule.class);
    }

    /**
     * onStart hands this Bundle on as it is, so any args given to start should be built here.
     */
    public static Bundle getArgs(ECatalogType catalogType, int typeNr, String name, TMA_State tmaState)
    {
        Bundle args = new Bundle();
        args.putSerializable("catalogType", catalogType);
        args.putInt("typeNr", typeNr);
        args.putString("name", name);
        args.putParcelable("tmaState", tmaState);
        return args;
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // args must be a Bundle or null, or the cast throws. The module's simple class name goes
        // along as the second argument.
        DevConsoleScreen.Fragment.start(context, getClass().getSimpleName(), (Bundle) args);
    }
}

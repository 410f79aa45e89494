package de.brilevia.modules.serviceData;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.data.TMA_State;
import de.brilevia.modules.dev.DevConsoleScreen;

/**
 * The HaynesPro service data of a vehicle. Its screen is not part of the app:
 * start opens the shared plain screen with its arguments.
 */
public class ServiceDataModule extends AppModule
{
    public ServiceDataModule(AppContext appContext)
    {
        super(appContext);
    }

    public static ServiceDataModule get(AppContext appContext)
    {
        return appContext.getModule(ServiceDataModule.class);
    }

    // The view is the tile that a transition would start from; a view does not go into a Bundle.
    public static Bundle getArgs(int typeNr, String name, TMA_State tmaState, View view)
    {
        // Readers of the Bundle fetch each value by these exact keys, so a renamed key arrives
        // empty.
        Bundle args = new Bundle();
        args.putInt("typeNr", typeNr);
        args.putString("name", name);
        args.putParcelable("tmaState", tmaState);
        return args;
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // Args must be the Bundle from getArgs: any other type fails this cast, while null passes
        // through it.
        DevConsoleScreen.Fragment.start(context, getClass().getSimpleName(), (Bundle) args);
    }
}

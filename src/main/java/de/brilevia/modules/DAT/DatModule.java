package de.brilevia.modules.DAT;

import android.content.Context;
import android.os.Bundle;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.data.TMA_State;
import de.brilevia.modules.dev.DevConsoleScreen;
import de.brilevia.enums.ECatalogType;

/**
 * The DAT graphical part search of a vehicle. Its screen is not part of the app:
 * start opens the shared plain screen with its arguments.
 */
public class DatModule extends AppModule
{
    public DatModule(AppContext appContext)
    {
        super(appContext);
    }

    public static DatModule get(AppContext appContext)
    {
        return appContext.getModule(DatModule.class);
    }

    /**
     * The keys must match what the plain screen reads. typeNr is always set here, unlike the
     * optional kTypNr of the article detail.
     */
    public static Bundle getArgs(ECatalogType catalogType, int typeNr, TMA_State tmaState)
    {
        Bundle args = new Bundle();
        args.putSerializable("catalogType", catalogType);
        args.putInt("typeNr", typeNr);
        args.putParcelable("tmaState", tmaState);
        return args;
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // args must be the Bundle from getArgs. The class's simple name, "DatModule", is passed
        // along with them.
        DevConsoleScreen.Fragment.start(context, getClass().getSimpleName(), (Bundle) args);
    }
}

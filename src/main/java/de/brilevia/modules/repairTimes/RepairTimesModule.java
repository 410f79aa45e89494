package de.brilevia.modules.repairTimes;

import android.content.Context;
import android.os.Bundle;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.data.TMA_State;
import de.brilevia.modules.dev.DevConsoleScreen;
import de.brilevia.enums.ECatalogType;

import java.util.ArrayList;
import java.util.List;

/**
 * The repair times of a vehicle from the given sources (2 = AwDoc, 1 = AutoData). Its screen is not part of the app:
 * start opens the shared plain screen with its arguments.
 */
public class RepairTimesModule extends AppModule
{
    public RepairTimesModule(AppContext appContext)
    {
        super(appContext);
    }

    public static RepairTimesModule get(AppContext appContext)
    {
        return appContext.getModule(RepairTimesModule.class);
    }

    /**
     * sources must not be null; it is copied into an ArrayList because putIntegerArrayList takes
     * one.
     */
    public static Bundle getArgs(ECatalogType catalogType, int typeNr, String name, List<Integer> sources, TMA_State tmaState)
    {
        Bundle args = new Bundle();
        // Stored as Serializable, so it must be read back with getSerializable.
        args.putSerializable("catalogType", catalogType);
        args.putInt("typeNr", typeNr);
        args.putString("name", name);
        args.putIntegerArrayList("sources", new ArrayList<>(sources));
        args.putParcelable("tmaState", tmaState);
        return args;
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // args must be a Bundle, such as the one from getArgs, or the cast fails. The simple class
        // name is passed along with it.
        DevConsoleScreen.Fragment.start(context, getClass().getSimpleName(), (Bundle) args);
    }
}

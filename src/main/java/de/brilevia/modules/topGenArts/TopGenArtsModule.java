package de.brilevia.modules.topGenArts;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.data.TMA_State;
import de.brilevia.modules.dev.DevConsoleScreen;
import de.brilevia.enums.ECatalogType;
import de.brilevia.object.cars.CatalogType;

/**
 * The top 10 product groups of a vehicle. Its screen is not part of the app:
 * start opens the shared plain screen with its arguments.
 */
public class TopGenArtsModule extends AppModule
{
    public TopGenArtsModule(AppContext appContext)
    {
        super(appContext);
    }

    // The view is the tile that a transition would start from; a view does not go into a Bundle.
    public static Bundle getArgs(TMA_State tmaState, View view, ECatalogType catalogType, CatalogType type)
    {
        Bundle args = new Bundle();
        args.putParcelable("tmaState", tmaState);
        // The enum goes in as Serializable, so it is read back with getSerializable and a cast.
        args.putSerializable("catalogType", catalogType);
        // CatalogType writes itself with its own field order, under the key "vehicle".
        args.putParcelable("vehicle", type);
        return args;
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // Args must be the Bundle from getArgs; any other type fails this cast.
        DevConsoleScreen.Fragment.start(context, getClass().getSimpleName(), (Bundle) args);
    }
}

package de.brilevia.modules.vehicleDetail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.modules.dev.DevConsoleScreen;
import de.brilevia.enums.ECatalogType;
import de.brilevia.object.cars.CatalogType;

/**
 * The details of a vehicle. Its screen is not part of the app:
 * start opens the shared plain screen with its arguments.
 */
public class VehicleDetailModule extends AppModule
{
    public VehicleDetailModule(AppContext appContext)
    {
        super(appContext);
    }

    // The view is the tile that a transition would start from; a view does not go into a Bundle.
    public static Bundle getArgs(View view, ECatalogType startCatalogType, ECatalogType catalogType, CatalogType type, String name)
    {
        Bundle args = new Bundle();
        // Both enums go in as Serializable and are read back with getSerializable and a cast.
        args.putSerializable("startCatalogType", startCatalogType);
        args.putSerializable("catalogType", catalogType);
        args.putParcelable("vehicle", type);
        args.putString("name", name);
        return args;
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // Args must be the Bundle from getArgs; any other type fails this cast.
        DevConsoleScreen.Fragment.start(context, getClass().getSimpleName(), (Bundle) args);
    }
}

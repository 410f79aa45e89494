package de.brilevia.modules.vehicleSelectionModule.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import de.brilevia.app.AppContext;
import de.brilevia.data.TMA_State;
import de.brilevia.enums.ECatalogType;
import de.brilevia.modules.vehicleSelectionModule.ModuleParam;
import de.brilevia.object.cars.CatalogType;
import de.brilevia.ui.fragment.ControllerFragment;

/** Hosts the vehicle module menu in the main window. */
public class TypeMenuFragment extends ControllerFragment<TypeMenuViewer>
{
    /** The extra of the launching Intent that carries the vehicle's type number. */
    public static final String EXTRA_TYPE_NR = "de.brilevia.typeNr";

    @Override
    protected TypeMenuViewer createController(AppContext appContext, ViewGroup container, Bundle savedInstanceState)
    {
        return new TypeMenuViewer(appContext, container, getBundle(savedInstanceState), getAndroidAware());
    }

    /**
     * The menu of the car whose type number the intent carries, else of the start vehicle that the
     * settings name. The vehicle is given by its number, not picked from the catalogue tree, so it
     * counts as found by a search.
     */
    public static Bundle getArgs(Context context, Intent intent)
    {
        // The configured start type is used only when the extra is absent; an extra of 0 is taken
        // as it is.
        CatalogType vehicle = new CatalogType(intent.getIntExtra(EXTRA_TYPE_NR, AppContext.get(context).getConfig().getStartTypeNr()));
        vehicle.FromSearch = true;
        ModuleParam param = new ModuleParam();
        // The start catalogue and the catalogue passed below are both Pkw, because the vehicle
        // comes by number rather than from a catalogue choice.
        param.startCatalogType = ECatalogType.Pkw;
        return TypeMenuViewer.getWrapperBundle(param, ECatalogType.Pkw, vehicle, new TMA_State(), null);
    }
}

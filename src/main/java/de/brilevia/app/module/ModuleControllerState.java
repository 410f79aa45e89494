/*
 * Keeps a module's Parcelable parameter in a controller state and moves it in and out of a Bundle
 * under one fixed key. getWrapperBundle stores the parameter in the state first and then lets
 * Controller build the bundle for the given controller class.
 */
package de.brilevia.app.module;

import android.os.Bundle;
import android.os.Parcelable;

import de.brilevia.ui.view.generic.Controller;

/** A controller state that carries the module's parameter. */
public abstract class ModuleControllerState<P extends Parcelable> extends Controller.ControllerState
{
    static final String PARAM_KEY = "MODULE_PARAM";

    public P Param;

    @Override
    public void fromBundle(Bundle bundle)
    {
        // The class loader is set before reading so getParcelable can rebuild the app's own
        // Parcelable class.
        bundle.setClassLoader(ModuleControllerState.class.getClassLoader());
        Param = bundle.getParcelable(PARAM_KEY);
    }

    @Override
    public void toBundle(Bundle bundle)
    {
        bundle.putParcelable(PARAM_KEY, Param);
    }

    public static <P extends Parcelable> Bundle getWrapperBundle(ModuleControllerState<P> state, P param, Class<? extends Controller> controllerClass)
    {
        state.Param = param;
        return Controller.toBundle(state, controllerClass);
    }
}

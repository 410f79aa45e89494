package de.brilevia.ui.view.generic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import de.brilevia.app.AppContext;

/**
 * A screen part that owns a container view. Its state is created from the start bundle (stored
 * under the controller's class name) and saved back into a bundle by its host.
 */
public abstract class Controller<S extends Controller.ControllerState>
{
    /** The part of a controller that is kept in a Bundle. */
    public static abstract class ControllerState
    {
        public abstract void fromBundle(Bundle bundle);

        public abstract void toBundle(Bundle bundle);
    }

    protected AppContext appContext;
    protected ViewGroup container;
    protected S state;

    public Controller(AppContext appContext, ViewGroup container, Bundle args, Class<S> stateClass)
    {
        this.appContext = appContext;
        this.container = container;
        if (stateClass != null)
        {
            try
            {
                // The state class needs an accessible no-argument constructor; otherwise creation
                // fails with IllegalStateException.
                state = stateClass.newInstance();
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Cannot create " + stateClass.getName(), e);
            }
            // Looked up under the runtime class name, the same key saveState writes, so different
            // controller classes keep separate states.
            Bundle stateBundle = args != null ? args.getBundle(getClass().getName()) : null;
            if (stateBundle != null)
                stateBundle.setClassLoader(getClass().getClassLoader());
            // fromBundle always gets a bundle, which is empty on a fresh start.
            state.fromBundle(stateBundle != null ? stateBundle : new Bundle());
        }
    }

    public Context getContext()
    {
        return container.getContext();
    }

    public String getString(int id)
    {
        return getContext().getString(id);
    }

    public ViewGroup getContainer()
    {
        return container;
    }

    public abstract void refresh();

    protected void onDestroy()
    {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    /** Saves the state, if there is one, into the host's bundle. */
    public void saveState(Bundle bundle)
    {
        // A controller without state saves nothing.
        if (state != null)
            toBundle(state, bundle, getClass());
    }

    /**
     * Accepts null, since a host may hold no controller.
     */
    public static void destroy(Controller<?> controller)
    {
        if (controller != null)
            controller.onDestroy();
    }

    /** Stores the state in the bundle under the controller class's name. */
    public static void toBundle(ControllerState state, Bundle bundle, Class<? extends Controller> controllerClass)
    {
        Bundle stateBundle = new Bundle();
        state.toBundle(stateBundle);
        // Replaces any earlier entry under the same class name.
        bundle.putBundle(controllerClass.getName(), stateBundle);
    }

    public static Bundle toBundle(ControllerState state, Class<? extends Controller> controllerClass)
    {
        Bundle bundle = new Bundle();
        toBundle(state, bundle, controllerClass);
        return bundle;
    }
}

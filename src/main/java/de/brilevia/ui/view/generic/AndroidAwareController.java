/*
 * Extends the controller with a reference to its host. Through the host it starts activities for
 * results, and getAndroidAware gives access to the host's keyboard and closing calls.
 */
package de.brilevia.ui.view.generic;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import de.brilevia.app.AppContext;
import de.brilevia.data.loader.ViewDataLoader;
import de.brilevia.repository.IDataLoader;

/** A controller that knows its Android host (fragment or activity). */
public abstract class AndroidAwareController<S extends Controller.ControllerState> extends Controller<S>
{
    private final AndroidAware androidAware;

    public AndroidAwareController(AppContext appContext, ViewGroup container, Bundle args, Class<S> stateClass, AndroidAware androidAware)
    {
        super(appContext, container, args, stateClass);
        this.androidAware = androidAware;
    }

    public AndroidAwareController(AppContext appContext, ViewGroup container, AndroidAware androidAware)
    {
        // Passes a null state class, so the base constructor creates no state and saveState stores
        // nothing.
        this(appContext, container, null, null, androidAware);
    }

    public AndroidAware getAndroidAware()
    {
        return androidAware;
    }

    /** Wraps the loader so that the container shows its progress and its errors. */
    public <TIn, TOut> IDataLoader<TIn, TOut> getUIDataLoader(IDataLoader<TIn, TOut> baseDataLoader)
    {
        // Each call returns a new wrapper around the given loader, tied to this controller's
        // container.
        return new ViewDataLoader<>(appContext, container, baseDataLoader);
    }

    public void startActivityForResult(Intent intent, int requestCode)
    {
        androidAware.startActivityForResult(intent, requestCode);
    }
}

/*
 * Fixes the state type to the base ControllerState and uses the constructor without a state class,
 * so these controllers keep no state in bundles.
 */
package de.brilevia.ui.view.generic;

import android.view.ViewGroup;

import de.brilevia.app.AppContext;

/** An AndroidAwareController without a saved state. */
public abstract class AndroidAwareStatelessController extends AndroidAwareController<Controller.ControllerState>
{
    public AndroidAwareStatelessController(AppContext appContext, ViewGroup container, AndroidAware androidAware)
    {
        super(appContext, container, androidAware);
    }
}

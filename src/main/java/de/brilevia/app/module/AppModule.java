package de.brilevia.app.module;

import android.content.Context;

import de.brilevia.app.AppContext;

/** A feature module; one instance per AppContext (see AppContext.getModule). */
public abstract class AppModule
{
    private final AppContext appContext;

    /**
     * Subclasses need a public constructor with exactly this parameter, since AppContext.getModule
     * creates modules through it by reflection.
     */
    public AppModule(AppContext appContext)
    {
        this.appContext = appContext;
    }

    public AppContext getAppContext()
    {
        return appContext;
    }

    /** Opens the module with the arguments that its getArgs built. */
    public void start(AppContext appContext, Context context, Object args)
    {
        // onStart gets the appContext passed here, not the one stored at construction.
        onStart(appContext, context, args);
    }

    protected abstract void onStart(AppContext appContext, Context context, Object args);
}

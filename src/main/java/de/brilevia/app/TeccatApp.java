/*
 * Holds the process's single AppContext, made in onCreate, which AppContext.get(Context) reaches
 * through the application context.
 */
package de.brilevia.app;

import android.app.Application;

/** The Application: it creates the one AppContext. */
public class TeccatApp extends Application
{
    private AppContext appContext;

    @Override
    public void onCreate()
    {
        super.onCreate();
        appContext = new AppContext(this);
    }

    public AppContext getAppContext()
    {
        return appContext;
    }
}

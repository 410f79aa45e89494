package de.brilevia.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import de.brilevia.config.Config;
import de.brilevia.config.Rights;
import de.brilevia.dataservice.web.WebApplicationException;
import de.brilevia.modules.erp.repository.BitmapDataLoader;
import de.brilevia.repository.IDataLoader;
import de.brilevia.tools.Events;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one service locator: settings, rights, the module singletons, the app-wide event bus
 * and the tracking facade. TeccatApp creates it.
 */
public class AppContext
{
    private final Context context;
    private final Config config;
    private final Rights rights;
    private final Events appEvents = new Events();
    private final TrackingEvents events = new TrackingEvents();
    private final CurrencyFormatter currencyFormatter = new CurrencyFormatter();
    private final Map<Class<?>, Object> modules = new HashMap<>();
    private static AppContext current;

    public AppContext(Context context)
    {
        // Set first, so code run while Config and Rights are built below already finds this
        // instance through get().
        current = this;
        this.context = context;
        config = new Config(context);
        rights = new Rights(config);
    }

    public static AppContext get(Context context)
    {
        // The application object must be a TeccatApp, or the cast throws ClassCastException;
        // before its onCreate this returns null.
        return ((TeccatApp) context.getApplicationContext()).getAppContext();
    }

    /** The app's AppContext, for code that has no Context at hand (e.g. a loader's run). */
    public static AppContext get()
    {
        // Null until the first AppContext is built; each new AppContext replaces it.
        return current;
    }

    /** The module singleton of the given class, created on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getModule(Class<T> moduleClass)
    {
        // The method lock makes the lookup, creation and put one step, so two threads asking at
        // once get the same instance.
        Object module = modules.get(moduleClass);
        if (module == null)
        {
            try
            {
                // Every module class needs a public constructor taking just an AppContext; without
                // one, or if it throws, the IllegalStateException below follows.
                module = moduleClass.getConstructor(AppContext.class).newInstance(this);
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Cannot create module " + moduleClass.getName(), e);
            }
            // Only a created module is stored, so after a failure the next call tries again.
            modules.put(moduleClass, module);
        }
        return (T) module;
    }

    public Config getConfig()
    {
        return config;
    }

    public Rights getRights()
    {
        return rights;
    }

    public Events getAppEvents()
    {
        return appEvents;
    }

    public TrackingEvents getEvents()
    {
        return events;
    }

    public CurrencyFormatter getCurrencyFormatter()
    {
        return currencyFormatter;
    }

    /** Loads an image from its address (memory and disk cache). */
    public IDataLoader<String, Bitmap> getBitmapDataLoader()
    {
        // Each call builds a new loader; callers do not share one.
        return new BitmapDataLoader(context);
    }

    public Context getContext()
    {
        return context;
    }

    public String getString(int id)
    {
        return context.getString(id);
    }

    /** Shows the error to the user; a null exception does nothing. */
    public void onException(Exception exception, Context context)
    {
        if (exception == null)
            return;
        Log.e("AppContext", "error", exception);
        // For a WebApplicationException the text shown is its Data, not getMessage().
        String message = exception instanceof WebApplicationException ? ((WebApplicationException) exception).Data : exception.getMessage();
        // Falls back to the app's own Context when none is given, and to toString() when the
        // message is null.
        Toast.makeText(context != null ? context : this.context, message != null ? message : exception.toString(), Toast.LENGTH_LONG).show();
    }
}

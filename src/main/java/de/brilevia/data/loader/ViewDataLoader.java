/*
 * Wraps another IDataLoader so that a screen region shows its loading state. load registers this
 * wrapper in a list kept as a tag on the container and shows the overlay. When the result arrives,
 * load unregisters it, hides the overlay and shows or hides the placeholder with the error text
 * before passing the result on. The shared list lets the static cancel stop every loader of one
 * container, and lets cancel hide the overlay only once no other loader is still registered.
 * toggleVisibility finds the overlay by id, so the container needs the layout that wrapContainer
 * inflates.
 */
package de.brilevia.data.loader;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.dataservice.web.WebApplicationException;
import de.brilevia.repository.IDataLoader;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.PlaceHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a loader for a container: while it loads the container shows a progress overlay, and a
 * failed load shows its error in the container's placeholder.
 */
public class ViewDataLoader<TIn, TOut> implements IDataLoader<TIn, TOut>
{
    private final AppContext appContext;
    private final ViewGroup container;
    private final IDataLoader<TIn, TOut> base;
    private final boolean showProgress;
    private final boolean showErrors;

    public ViewDataLoader(AppContext appContext, ViewGroup container, IDataLoader<TIn, TOut> base)
    {
        this(appContext, container, base, true, true);
    }

    public ViewDataLoader(AppContext appContext, ViewGroup container, IDataLoader<TIn, TOut> base, boolean showProgress, boolean showErrors)
    {
        this.appContext = appContext;
        this.container = container;
        this.base = base;
        this.showProgress = showProgress;
        this.showErrors = showErrors;
    }

    @Override
    public void load(TIn input, final F.Action<F.AsyncResult<TOut>> callback)
    {
        // Registered before the base loader starts, so a static cancel issued while the load runs
        // reaches this loader.
        getLoaders(container).add(this);
        if (showProgress)
            toggleVisibility(container, true);
        base.load(input, result ->
        {
            // Undoes the registration made in load on every result, whether it succeeded or
            // failed.
            getLoaders(container).remove(this);
            if (showProgress)
                toggleVisibility(container, false);
            if (showErrors)
                PlaceHolder.setVisibility(container, result.Exception != null, getMessage(result.Exception));
            F.Actions.perform(callback, result);
        });
    }

    /** Loads, then shows the message (if any) in a dialog; the callback runs when it is closed. */
    public void loadWithConfirmation(TIn input, final F.Action<F.AsyncResult<TOut>> callback, final F.Function<F.AsyncResult<TOut>, String> message)
    {
        load(input, result ->
        {
            // A null message skips the dialog and passes the result on at once.
            String text = message.perform(result);
            if (text == null)
                F.Actions.perform(callback, result);
            else
                new AlertDialog.Builder(container.getContext())
                        .setMessage(text)
                        .setPositiveButton(android.R.string.ok, null)
                        .setOnDismissListener(dialog -> F.Actions.perform(callback, result))
                        .show();
        });
    }

    @Override
    public void cancel()
    {
        base.cancel();
        getLoaders(container).remove(this);
        // The shared list is checked after this loader has removed itself, so the overlay stays
        // while another loader of the same container is still running.
        if (showProgress && getLoaders(container).isEmpty())
            toggleVisibility(container, false);
    }

    static String getMessage(Exception exception)
    {
        // For service errors the text comes from the Data field.
        if (exception instanceof WebApplicationException)
            return ((WebApplicationException) exception).Data;
        return exception != null ? exception.getMessage() : null;
    }

    @SuppressWarnings("unchecked")
    private static List<ViewDataLoader<?, ?>> getLoaders(ViewGroup container)
    {
        // The list lives in the container's tag, so every loader working on the same container
        // shares it without holding a reference to the others.
        List<ViewDataLoader<?, ?>> loaders = (List<ViewDataLoader<?, ?>>) container.getTag(R.id.viewDataLoaders);
        if (loaders == null)
            container.setTag(R.id.viewDataLoaders, loaders = new ArrayList<>());
        return loaders;
    }

    /** Inflates the layout into the container inside a frame with a progress overlay. */
    public static View wrapContainer(int layout, ViewGroup container)
    {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View wrapper = inflater.inflate(R.layout.view_data_loader, container, false);
        // The given layout is attached inside the wrapper's loaderContent view; the wrapper, not
        // the layout itself, is what gets added to the container.
        inflater.inflate(layout, (ViewGroup) wrapper.findViewById(R.id.loaderContent), true);
        container.addView(wrapper);
        return wrapper;
    }

    public static View wrapContainer(int layout, ViewGroup container, AppContext appContext)
    {
        return wrapContainer(layout, container);
    }

    /** Shows or hides the container's progress overlay. */
    public static void toggleVisibility(ViewGroup container, boolean loading)
    {
        F.setViewVisibility(container.findViewById(R.id.loaderOverlay), loading);
    }

    /** Cancels every load that runs for the container. */
    public static void cancel(ViewGroup container)
    {
        // Iterates over a copy, because each cancel removes its own loader from the shared list.
        for (ViewDataLoader<?, ?> loader : new ArrayList<>(getLoaders(container)))
            loader.cancel();
    }
}

package de.brilevia.repository;

import de.brilevia.core.F;

/** Loads data asynchronously; the result reaches the callback on the UI thread. */
public interface IDataLoader<TIn, TOut>
{
    void load(TIn input, F.Action<F.AsyncResult<TOut>> callback);

    /** As load; beforeDownload runs first, for example to show a progress bar. */
    default void load(TIn input, F.Action<F.AsyncResult<TOut>> callback, F.Action<TIn> beforeDownload)
    {
        // Runs on the calling thread, before the download starts.
        F.Actions.perform(beforeDownload, input);
        load(input, callback);
    }

    /** As load; a download only starts when beforeDownload returns true, else the result is empty. */
    default void load(TIn input, F.Action<F.AsyncResult<TOut>> callback, F.Function<TIn, Boolean> beforeDownload)
    {
        // beforeDownload must not be null. A null answer counts as false.
        if (Boolean.TRUE.equals(beforeDownload.perform(input)))
            load(input, callback);
        else
        {
            // The empty result reaches the callback at once on the calling thread; it is not
            // posted.
            F.AsyncResult<TOut> empty = new F.AsyncResult<>((TOut) null);
            empty.Input = input;
            F.Actions.perform(callback, empty);
        }
    }

    /** Drops the callbacks of the loads that are still running. */
    default void cancel()
    {
    }
}

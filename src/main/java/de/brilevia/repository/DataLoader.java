/*
 * Serves as the base for loaders. A subclass's run does the work on a shared thread pool, and its
 * result or exception is posted back to the main looper. cancel does not stop work that is
 * running; it raises a counter so that the callbacks of loads started before it are dropped.
 */
package de.brilevia.repository;

import android.os.Handler;
import android.os.Looper;

import de.brilevia.core.F;

import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A loader whose run works on a background thread; the result is handed back on the UI thread. */
public abstract class DataLoader<TIn, TOut> implements IDataLoader<TIn, TOut>
{
    /**
     * One cached pool serves every loader, reusing idle threads and adding one when none is free.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts calls to cancel. It is read when load starts and again on the main thread when the
     * result is delivered.
     */
    private volatile int generation;

    protected abstract TOut run(Handler handler, TIn input) throws Exception;

    @Override
    public void load(final TIn input, final F.Action<F.AsyncResult<TOut>> callback)
    {
        // Snapshot of the counter. For example, a load starts at 0 and a cancel raises the counter
        // to 1, so the posted callback sees 1 != 0 and is skipped.
        final int started = generation;
        executor.execute(() ->
        {
            F.AsyncResult<TOut> result;
            try
            {
                result = new F.AsyncResult<>(run(handler, input));
            }
            catch (Exception e)
            {
                // A failure does not leave the pool thread as an exception; it reaches the
                // callback inside the result.
                result = new F.AsyncResult<>(e);
            }
            result.Input = input;
            final F.AsyncResult<TOut> delivered = result;
            handler.post(() ->
            {
                // Checked on the main thread at delivery time, so a cancel that comes while the
                // post is still queued also drops it.
                if (started == generation)
                    F.Actions.perform(callback, delivered);
            });
        });
    }

    @Override
    public void cancel()
    {
        generation++;
    }

    public static void cancel(IDataLoader<?, ?> loader)
    {
        if (loader != null)
            loader.cancel();
    }

    public static void cancel(Collection<? extends IDataLoader<?, ?>> loaders)
    {
        if (loaders != null)
            for (IDataLoader<?, ?> loader : loaders)
                cancel(loader);
    }
}

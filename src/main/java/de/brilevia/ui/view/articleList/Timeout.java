/*
 * Acts as a data loader that loads nothing. Eight seconds after load it calls back on the main
 * thread with an empty result, unless cancel comes first.
 */
package de.brilevia.ui.view.articleList;

import android.os.Handler;
import android.os.Looper;

import de.brilevia.core.F;
import de.brilevia.repository.IDataLoader;

/** Calls back once a few seconds have passed (unless cancelled first). */
public class Timeout implements IDataLoader<Void, F.Action<Void>>
{
    static final long DELAY_MS = 8000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void load(Void input, F.Action<F.AsyncResult<F.Action<Void>>> callback)
    {
        // A new load restarts the wait, so only the latest call can fire.
        cancel();
        handler.postDelayed(() -> F.Actions.perform(callback, new F.AsyncResult<>((F.Action<Void>) null)), DELAY_MS);
    }

    @Override
    public void cancel()
    {
        handler.removeCallbacksAndMessages(null);
    }
}

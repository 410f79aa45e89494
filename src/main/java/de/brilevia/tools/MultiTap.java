package de.brilevia.tools;

import android.view.MotionEvent;
import android.view.View;

import de.brilevia.core.F;

/** Detects a series of taps on a view; the view's own click handling stays. */
public class MultiTap
{
    private static final long MAX_PAUSE = 1000;

    /** After the given number of taps, each at most a second after the one before, runs the action. */
    public static void detect(View view, final int tapCount, final F.Action<View> onDetected)
    {
        // Replaces any touch listener the view had before.
        view.setOnTouchListener(new View.OnTouchListener()
        {
            int taps;
            long lastTap;

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getActionMasked() == MotionEvent.ACTION_UP)
                {
                    // A tap more than MAX_PAUSE ms after the last one starts a new count at 1.
                    taps = event.getEventTime() - lastTap <= MAX_PAUSE ? taps + 1 : 1;
                    lastTap = event.getEventTime();
                    if (taps >= tapCount)
                    {
                        // Reset so the next series counts from zero. A tapCount of 1 or less fires
                        // on every tap.
                        taps = 0;
                        onDetected.perform(v);
                    }
                }
                // Returning false leaves the event to the view, so its clicks still work.
                return false;
            }
        });
    }
}

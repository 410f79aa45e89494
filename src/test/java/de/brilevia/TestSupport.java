/*
 * Polls a condition for up to ten seconds, running the main looper before each check so that
 * callbacks posted from worker threads are delivered first.
 */
package de.brilevia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work that finishes on other threads and reports back on the UI thread. */
public class TestSupport
{
    public static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (true)
        {
            // Posted callbacks run only when the looper is idled, so the condition is checked
            // after they are applied.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            // The 20 ms sleeps give worker threads time to finish; an interrupt is turned into a
            // test failure.
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in time");
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
    }
}

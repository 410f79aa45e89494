/*
 * Records System.nanoTime when startTopic creates the timer; endTopic returns the time since then
 * in whole milliseconds and logs it on request.
 */
package de.brilevia.core;

import android.util.Log;

/** Measures how long a named piece of work takes. */
public class DebugTimer
{
    private final String topic;
    private final long start = System.nanoTime();

    private DebugTimer(String topic)
    {
        this.topic = topic;
    }

    public static DebugTimer startTopic(String topic)
    {
        return new DebugTimer(topic);
    }

    public long endTopic(boolean log)
    {
        // Integer division truncates, so 1,999,999 ns gives 1 ms.
        long millis = (System.nanoTime() - start) / 1000000;
        if (log)
            Log.d("DebugTimer", topic + ": " + millis + " ms");
        return millis;
    }
}

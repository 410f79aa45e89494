package de.brilevia.data.task;

/** The outcome of a synchronous network task. */
public interface MethodCallback
{
    void onResponse();

    /**
     * The HTTP status, or -1 when no status was received.
     */
    void onError(int responseCode);
}

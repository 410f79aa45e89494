package de.brilevia.data;

/** A value that may still be loading or may have failed. */
public class AsyncData<T>
{
    public T data;
    public boolean isLoading;
    public Exception exception;

    public AsyncData(T data)
    {
        this.data = data;
    }

    public AsyncData(boolean isLoading)
    {
        this.isLoading = isLoading;
    }

    public AsyncData(Exception exception)
    {
        this.exception = exception;
    }

    public boolean isValidData()
    {
        // Valid only if not loading, without an exception and with data; AsyncData(false) is
        // therefore not valid.
        return !isLoading && exception == null && data != null;
    }
}

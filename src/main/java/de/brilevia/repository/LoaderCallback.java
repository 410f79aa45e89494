package de.brilevia.repository;

import de.brilevia.core.F;

/** The callback of a load. */
public interface LoaderCallback<T> extends F.Action<F.AsyncResult<T>>
{
}

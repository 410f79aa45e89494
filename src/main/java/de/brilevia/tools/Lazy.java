/*
 * Holds a value that a factory builds on the first get; later calls return that same value.
 */
package de.brilevia.tools;

import de.brilevia.core.F;

/** Values computed on first use. */
public class Lazy
{
    public static class LazySimple<T>
    {
        private F.Function<Void, T> factory;
        private T value;

        public LazySimple(F.Function<Void, T> factory)
        {
            this.factory = factory;
        }

        public synchronized T get()
        {
            if (factory != null)
            {
                value = factory.perform(null);
                // Clearing the factory marks the value as computed, so a null result is kept too
                // and the factory runs at most once. The synchronized get keeps two threads from
                // both running it.
                factory = null;
            }
            return value;
        }
    }
}

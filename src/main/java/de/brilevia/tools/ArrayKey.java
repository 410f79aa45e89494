/*
 * Wraps the given parts as one key whose equality, hash and text all follow the parts in order.
 */
package de.brilevia.tools;

import java.io.Serializable;
import java.util.Arrays;

/** An immutable composite key; two keys are equal when all their parts are equal. */
public class ArrayKey implements Serializable
{
    private final Object[] values;

    private ArrayKey(Object[] values)
    {
        this.values = values;
    }

    public static ArrayKey create(Object... values)
    {
        return new ArrayKey(values);
    }

    /**
     * An index past the end gives null rather than throwing, so a short key reads as having null
     * parts there.
     */
    public Object get(int index)
    {
        return index < values.length ? values[index] : null;
    }

    public static Object get(ArrayKey key, int index)
    {
        return key != null ? key.get(index) : null;
    }

    @Override
    public boolean equals(Object o)
    {
        // Compares part by part with equals, nulls included. For example, create("a", null) equals
        // create("a", null) but not create(null, "a").
        return o instanceof ArrayKey && Arrays.equals(values, ((ArrayKey) o).values);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString()
    {
        return Arrays.toString(values);
    }
}

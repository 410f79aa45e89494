package de.brilevia.modules.haynesPro.repository.data;

import java.io.Serializable;

/** A key and its value, e.g. a subject group and its subjects. */
public class MapItem implements Serializable
{
    public String key;
    /**
     * A single string; any structure inside it is up to the reader.
     */
    public String value;
}

package de.brilevia.modules.haynesPro.repository.data;

import java.io.Serializable;
import java.util.List;

/** A time of a period or task, in hundredths of an hour; type tells which kind ("COMMERCIAL", ...). */
public class ExtTime implements Serializable
{
    /**
     * Matched case-sensitively against type.
     */
    public static final String COMMERCIAL = "COMMERCIAL";

    public String type;
    public Double value;
    /** Whether the time counts (ticked by the user). */
    public boolean selected;

    /** The commercial time of the list; null if none. */
    public static ExtTime getCommercialTime(List<ExtTime> times)
    {
        // Returns the first COMMERCIAL entry, or null for a null list. Entries with a null type
        // never match, and the entries themselves must not be null.
        if (times != null)
            for (ExtTime time : times)
                if (COMMERCIAL.equals(time.type))
                    return time;
        return null;
    }

    /** The time in hours; null for no time. */
    public static Double getTimeValue(ExtTime time)
    {
        // 150 gives 1.5; dividing by 100d keeps the fraction.
        return time != null && time.value != null ? time.value / 100d : null;
    }
}

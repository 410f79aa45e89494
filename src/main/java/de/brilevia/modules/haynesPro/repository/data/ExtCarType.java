package de.brilevia.modules.haynesPro.repository.data;

import java.io.Serializable;
import java.util.List;

/** The HaynesPro car type of a vehicle. */
public class ExtCarType implements Serializable
{
    /**
     * Boxed, so it may stay null.
     */
    public Integer id;
    public String name;
    public Subjects subjectsByGroup;

    /** The subjects of the car type, per group (ENGINE, BRAKES, ...). */
    public static class Subjects implements Serializable
    {
        /**
         * Each item pairs a group key with its subjects as one string value.
         */
        public List<MapItem> mapItems;
    }
}

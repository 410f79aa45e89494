package de.brilevia.modules.repairTimes.repository.data;

import java.util.List;

/** An AutoData / AW-Doc repair time (main work): number, title, time in hours and the work steps it includes. */
public class Ha
{
    public Integer VknIdNr;
    public String Header;
    public String Id;
    /**
     * Boxed, so it may be null; unboxing a null value throws.
     */
    public Double TimeValue;
    public Detail Detail;

    public static class Detail
    {
        /**
         * Reached through Detail, which is a field of its own and can be null.
         */
        public List<Vb> Vb;
    }

    /** An included work step. */
    public static class Vb
    {
        public String Description;
        public String Title;
    }
}

package de.brilevia.modules.repairTimes.repository.data;

/** An AutoData / AW-Doc preparatory or follow-up work with its time in hours. */
public class VorFolge
{
    public Integer VknId;
    public String Title;
    public String Description;
    /**
     * Hours, boxed: it may be null, and unboxing null throws.
     */
    public Double TimeValue;
}

/*
 * Value key used by RepairTimesBasket to match positions; equals and hashCode compare only source,
 * tecDocId and id.
 */
package de.brilevia.modules.basket.repairTimes;

import java.io.Serializable;
import java.util.Objects;

/** A repair time's identity: its source, the vehicle (TecDoc type id, title) and its id. The title does not count. */
public class RepairTimeKey implements Serializable
{
    private final RepairTimeSource source;
    private final Integer tecDocId;
    /**
     * Kept for display and carried into storage, but it plays no part in equality.
     */
    private final String tecDocTitle;
    private final String id;

    public RepairTimeKey(RepairTimeSource source, Integer tecDocId, String tecDocTitle, String id)
    {
        this.source = source;
        this.tecDocId = tecDocId;
        this.tecDocTitle = tecDocTitle;
        this.id = id;
    }

    public RepairTimeSource getSource()
    {
        return source;
    }

    public Integer getTecDocId()
    {
        return tecDocId;
    }

    public String getTecDocTitle()
    {
        return tecDocTitle;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof RepairTimeKey))
            return false;
        RepairTimeKey k = (RepairTimeKey) o;
        // Enum values are compared by identity. Objects.equals makes a null tecDocId or id equal
        // only to null.
        return source == k.source && Objects.equals(tecDocId, k.tecDocId) && Objects.equals(id, k.id);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same three fields that equals compares, so equal keys always have equal
        // hashes.
        return Objects.hash(source, tecDocId, id);
    }
}

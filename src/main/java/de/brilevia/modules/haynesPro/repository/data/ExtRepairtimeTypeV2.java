package de.brilevia.modules.haynesPro.repository.data;

import java.io.Serializable;

/** A repair-time type (catalogue of repair times) of a car type. */
public class ExtRepairtimeTypeV2 implements Serializable
{
    /**
     * Kept for the vehicle in RepairTimeState.RepairTimesType.
     */
    public Integer repairtimeTypeId;
    public String typeCategory;
}

package de.brilevia.modules.haynesPro.ui.adapters.Models;

/** Which list of a repair-time node a work comes from. */
public enum RepairTimeInfoType
{
    /**
     * Named after the two list fields of ExtRepairtimeInfoGroupV3.
     */
    includedList,
    followUpWorkList
}

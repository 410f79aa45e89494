package de.brilevia.modules.fastCalculator.repository.data;

/** What the calculation screen shows: everything, one kind of position, or an overlay's selection. */
public enum CalculationCategory
{
    /**
     * Helper.getCategory maps the overlay states to Additional and FollowUps, and anything else to
     * All.
     */
    All, Articles, Consumables, RepairTimes, Additional, FollowUps
}

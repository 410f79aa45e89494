package de.brilevia.ws.v4.FastCalculator.V1;

/**
 * Kind of a selection item property.
 */
public enum EPropertyType
{
    /**
     * Distinct from ServiceCalculation's EPropertyType despite the same constants. The two types
     * do not convert into each other.
     */
    Description,
    Time,
    Price,
    Quantity
}

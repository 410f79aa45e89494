package de.brilevia.ws.v4.ServiceCalculation.V1;

/**
 * Kind of a selection item property.
 */
public enum EPropertyType
{
    /**
     * Distinct from FastCalculator's EPropertyType despite the same constants.
     */
    Description,
    Time,
    Price,
    Quantity
}

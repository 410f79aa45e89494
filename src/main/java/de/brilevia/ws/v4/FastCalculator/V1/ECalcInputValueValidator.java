package de.brilevia.ws.v4.FastCalculator.V1;

/**
 * Kind of a CalcInputValueValidator.
 */
public enum ECalcInputValueValidator
{
    /**
     * Inserting a constant shifts the ordinal of every one after it.
     */
    Required,
    Min,
    Max,
    MaxLength
}

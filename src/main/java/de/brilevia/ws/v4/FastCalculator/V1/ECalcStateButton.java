package de.brilevia.ws.v4.FastCalculator.V1;

/**
 * Kind of a CalcStateButton.
 */
public enum ECalcStateButton
{
    /**
     * Submit and Cancel are the only button kinds this enum offers.
     */
    Submit,
    Cancel
}

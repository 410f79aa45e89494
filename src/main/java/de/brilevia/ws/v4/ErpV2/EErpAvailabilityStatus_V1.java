package de.brilevia.ws.v4.ErpV2;

/**
 * Availability of an article in the ERP (v2).
 */
public enum EErpAvailabilityStatus_V1
{
    /**
     * Gson sends these by constant name, so renaming a constant changes the wire value.
     */
    unbekannt,
    verfuegbar,
    teilweiseVerfuegbar,
    nichtVerfuegbar
}

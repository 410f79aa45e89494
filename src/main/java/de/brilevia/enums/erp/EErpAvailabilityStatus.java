package de.brilevia.enums.erp;

/** How far the ERP can deliver the requested quantity. */
public enum EErpAvailabilityStatus
{
    unbekannt,
    verfuegbar,
    teilweiseVerfuegbar,
    nichtVerfuegbar
}

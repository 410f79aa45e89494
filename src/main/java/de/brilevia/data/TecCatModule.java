package de.brilevia.data;

/** The app's modules as the tracking names them. */
public enum TecCatModule
{
    /**
     * Each constant names one module for the tracking.
     */
    Basket,
    ErpInformation,
    Top10GenericArticles,
    VehicleDetails,
    /**
     * The two service data providers are tracked as separate modules.
     */
    ServiceData_HAYNESPRO,
    ServiceData_AUTODATA,
    DAT,
    EUROTAX
}

package de.brilevia.enums;

/** The catalogues of the app: cars, light commercial vehicles, trucks, motorcycles and universal parts. */
public enum ECatalogType
{
    /**
     * Put in Bundles as Serializable (see DatModule). Enums serialize by name, so renaming breaks
     * stored state.
     */
    Pkw,
    Lcv,
    Nkw,
    Motorcycle,
    Universal
}

package de.brilevia.modules.haynesPro.ui;

/** The HaynesPro package of the user, from lowest to highest. */
public enum EPackageType
{
    /**
     * Declared from lowest to highest, so ordinal() can compare packages.
     */
    None,
    Professional,
    Business,
    Ultimate
}

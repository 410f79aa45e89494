package de.brilevia.modules.erp.ui;

/** Default values of the ERP screens. */
public class CoreDefaults
{
    public static final int ONE = 1;
}

package de.brilevia.modules.erp.repository.data;

/** A quantity the ERP reports (e.g. available now, available tomorrow). */
public class Quantity
{
    /**
     * Shown cut to whole units on the ERP info screen.
     */
    public Double Value;
    public String Description;
}

package de.brilevia.modules.erp.repository.data;

/** A stock location of the ERP and the stock it holds of an article. */
public class Location
{
    public String Id;
    public String Name;
    public Double Quantity;
}

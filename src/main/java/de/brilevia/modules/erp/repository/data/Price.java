package de.brilevia.modules.erp.repository.data;

/** One price line of an ERP item; PriceCode is an EPriceCode number. */
public class Price
{
    public Integer PriceCode;
    public String CurrencyCode;
    public String Description;
    public Double Value;
    public Double VAT;
    /**
     * When missing, ErpConverter uses 1.
     */
    public Integer BatchSize;
}

package de.brilevia.modules.basket.repository.data;

/** What the user tells the ERP with an order. */
public class OrderOptions
{
    /**
     * All three are optional strings, sent with the order as they are.
     */
    public String StockLocation;
    public String Info;
    public String ShippingMode;
}

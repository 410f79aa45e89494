package de.brilevia.modules.haynesPro.repository.data;

import java.io.Serializable;

/** The price of one repair task (id = its awNumber), in units of 10^-decimalPlaces of the basket. */
public class ExtRepairtimesBasketItemV3 implements Serializable
{
    public String id;
    /**
     * 12345 with decimalPlaces 2 means 123.45.
     */
    public long priceWithoutVat;
}

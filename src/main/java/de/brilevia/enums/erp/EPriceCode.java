package de.brilevia.enums.erp;

/** The kind of an ERP price; the code is its number on the wire. */
public enum EPriceCode
{
    unbekannt(0),
    /** Purchase price (the workshop's price). */
    netto(1),
    /** Sales price; with the currency "%" it is a discount on it. */
    brutto(2),
    promotion(3),
    deposit(4);

    /**
     * A short holds the wire number; the constructor casts the int, so values above 32767 wrap.
     */
    private final short code;

    EPriceCode(int code)
    {
        this.code = (short) code;
    }

    public short getCode()
    {
        return code;
    }

    /** The price code of that number; unknown numbers give unbekannt. */
    public static EPriceCode get(short code)
    {
        // A linear scan of five values. Example: get((short) 3) gives promotion and get((short) 9)
        // gives unbekannt.
        for (EPriceCode value : values())
            if (value.code == code)
                return value;
        return unbekannt;
    }
}

package de.brilevia.repository.data;

/** One of the user's stock locations (settings): Value is the ERP's location id. */
public class StockLocation
{
    public String Value;
    public String Name;

    public StockLocation(String value, String name)
    {
        // Both values are kept as given, null included; nothing is checked.
        Value = value;
        Name = name;
    }
}

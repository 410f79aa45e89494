package de.brilevia.ws.v4.Common.PartSearch;

/**
 * Area a part search looks in.
 */
public enum ESearchArea
{
    /**
     * Gson sends these by constant name, so renaming a constant changes the wire value.
     */
    All,
    ArticleNumber,
    OeNumber,
    ReferenceNumber,
    TradeNumber
}

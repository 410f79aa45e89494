package de.brilevia.ws.v4.FastCalculator.V1;

/**
 * Target of a CalcSearchLink.
 */
public enum ESearchLink
{
    /**
     * Inserting a constant shifts the ordinal of every one after it.
     */
    ArticleList,
    UniversalSearch,
    DirectSearch
}

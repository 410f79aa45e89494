package de.brilevia.modules.haynesPro.repository.data;

/** The kind of HaynesPro account; a Profit account finds its repair-time type by the TecDoc number. */
public enum EHaynesType
{
    Standard,
    Profit
}

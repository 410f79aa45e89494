package de.brilevia.enums.erp;

/** The ERP context that a price request is made in. */
public enum EContextId
{
    /**
     * As the only constant, every value of this type is this context.
     */
    ContextID_2
}

package de.brilevia.modules.erp.repository.data;

import de.brilevia.enums.erp.EErpAvailabilityStatus;

import java.util.List;

/** The ERP's answer for one article (wire type); ErpConverter turns it into ErpData. */
public class Item
{
    /**
     * Every field may be missing in the answer; ErpConverter supplies the defaults it needs.
     */
    public String WholesalerArticleNumber, ArticleNumber, Description, SupplierName, Thumb;
    public List<Price> Prices;
    public List<Location> Locations;
    public List<Item> AlternativeItems;
    public List<Quantity> Quantities;
    public EErpAvailabilityStatus Availability;
    public String AvailIconUrl, AvailDescription, MemoHint, StatusInformation;
    public Integer QuantityDivision;
    public Boolean BlockedFromOrder;
    /** Set when the ERP could not answer for this article. */
    public String ErrorMessage;
}

package de.brilevia.modules.erp.repository.data;

import de.brilevia.object.Article;

/** What an ERP request asks for: an article, a quantity and (in a multi-instance basket) a stock location. */
public class ErpLightIn
{
    public Article article;
    public Integer Quantity;
    public String LocationId;

    public static ErpLightIn fromArticle(Article article, int quantity)
    {
        // No stock location.
        return fromArticle(article, quantity, null);
    }

    public static ErpLightIn fromArticle(Article article, Integer quantity, String locationId)
    {
        ErpLightIn in = new ErpLightIn();
        in.article = article;
        // May be null; the loaders then ask for 1 piece.
        in.Quantity = quantity;
        in.LocationId = locationId;
        return in;
    }
}

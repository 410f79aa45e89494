/*
 * Copies an ERP item's numbers, description, supplier name and thumbnail into a new Article.
 * IsGenerated stays false and no ERP data is attached.
 */
package de.brilevia.repository.converters;

import de.brilevia.modules.erp.repository.data.Item;
import de.brilevia.object.Article;

/** Makes an article of an ERP item. */
public class ArticleConverter
{
    public static Article convert(Item item)
    {
        Article article = new Article();
        article.KArtNr = item.WholesalerArticleNumber;
        article.EArtNr = item.ArticleNumber;
        article.ArtBez = item.Description;
        article.EinspBez = item.SupplierName;
        article.Thumb = item.Thumb;
        return article;
    }
}

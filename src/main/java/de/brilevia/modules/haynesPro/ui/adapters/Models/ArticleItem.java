/*
 * Wraps one part for the content list; ContentViewer ticks Article itself when the row is clicked.
 */
package de.brilevia.modules.haynesPro.ui.adapters.Models;

import de.brilevia.modules.haynesPro.repository.data.ExtGeneralArticleV2;

/** A part (tickable). */
public class ArticleItem extends ContentItem
{
    public final ExtGeneralArticleV2 Article;

    public ArticleItem(String section, int depth, ExtGeneralArticleV2 article)
    {
        super(section, depth);
        Article = article;
    }
}

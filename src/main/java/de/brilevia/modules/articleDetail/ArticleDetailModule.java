package de.brilevia.modules.articleDetail;

import android.content.Context;
import android.os.Bundle;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.data.TMA_State;
import de.brilevia.enums.ECatalogType;
import de.brilevia.modules.articleDetail.ui.ArticleDetail;
import de.brilevia.object.Article;
import de.brilevia.ui.fragment.ControllerFragment;

/** The article detail: the article with its ERP widget, its reference numbers and the wholesaler's information. */
public class ArticleDetailModule extends AppModule
{
    public ArticleDetailModule(AppContext appContext)
    {
        super(appContext);
    }

    /** The start arguments (a Bundle); canAddToBasket shows the buy button. */
    public static Object getArgs(ECatalogType catalogType, Article article, Integer kTypNr, TMA_State tmaState, boolean canAddToBasket)
    {
        // The bundle is nested under ArticleDetail's class name; onStart reads the article from
        // there.
        return ArticleDetail.getWrapperBundle(article, kTypNr, tmaState, canAddToBasket);
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // args must come from getArgs, else the nested bundle is missing and this throws. The
        // article's ArtBez is passed to startNewFragment.
        Article article = ((Bundle) args).getBundle(ArticleDetail.class.getName()).getParcelable("article");
        ControllerFragment.startNewFragment(context, ArticleDetail.Fragment.class, (Bundle) args, article.ArtBez);
    }
}

package de.brilevia.modules.articleDetail;

import android.content.Context;
import android.os.Bundle;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.data.TMA_State;
import de.brilevia.enums.ECatalogType;
import de.brilevia.object.Article;

/** The article detail: the article with its ERP widget, its reference numbers and the wholesaler's information. */
public class ArticleDetailModule extends AppModule
{
    public static final String CATALOG_TYPE = "catalogType", ARTICLE = "article", KTYPNR = "kTypNr", CAN_ADD_TO_BASKET = "canAddToBasket";

    public ArticleDetailModule(AppContext appContext)
    {
        super(appContext);
    }

    /** The start arguments (a Bundle); canAddToBasket shows the buy button. */
    public static Object getArgs(ECatalogType catalogType, Article article, Integer kTypNr, TMA_State tmaState, boolean canAddToBasket)
    {
        Bundle args = new Bundle();
        args.putSerializable(CATALOG_TYPE, catalogType);
        args.putParcelable(ARTICLE, article);
        if (kTypNr != null)
            args.putInt(KTYPNR, kTypNr);
        TMA_State.toBundle(tmaState, args);
        args.putBoolean(CAN_ADD_TO_BASKET, canAddToBasket);
        return args;
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // the screen follows in the next step
    }
}

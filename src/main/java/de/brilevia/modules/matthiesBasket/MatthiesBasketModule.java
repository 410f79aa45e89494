/*
 * Puts an article into the basket held by BasketModule, passing null as the second argument along
 * with the given quantity, and then shows the add-to-basket notice. Starting this module hands the
 * same context and arguments to BasketModule's start.
 */
package de.brilevia.modules.matthiesBasket;

import android.content.Context;
import android.view.ViewGroup;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.object.Article;
import de.brilevia.tools.Notify;

/** The basket of Matthies accounts: an article goes into the basket without ERP data. */
public class MatthiesBasketModule extends AppModule
{
    public MatthiesBasketModule(AppContext appContext)
    {
        super(appContext);
    }

    public void add(Article article, Integer kTypNr, Integer quantity, ViewGroup container)
    {
        // The basket is looked up through BasketModule on each call rather than kept here.
        BasketModule.get(getAppContext()).getBasket().add(article, null, quantity);
        Notify.addToBasket(container.getContext());
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        BasketModule.get(appContext).start(appContext, context, args);
    }
}

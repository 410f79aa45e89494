/*
 * Background step that copies a position's quantity into the shared basket, which then saves; the
 * loader's result is null.
 */
package de.brilevia.modules.basket.repository;

import android.os.Handler;

import de.brilevia.modules.basket.Basket;
import de.brilevia.object.BasketArticle;
import de.brilevia.repository.DataLoader;

/** Saves a position's new quantity. */
public class UpdateBasketItemDataLoader extends DataLoader<BasketArticle, Void>
{
    @Override
    protected Void run(Handler handler, BasketArticle position)
    {
        Basket.get().update(position);
        return null;
    }
}

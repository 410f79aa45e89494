/*
 * Background step that removes the given positions from the shared basket; Basket.clearItems saves
 * the change, and the loader's result is null.
 */
package de.brilevia.modules.basket.repository;

import android.os.Handler;

import de.brilevia.modules.basket.Basket;
import de.brilevia.object.BasketArticle;
import de.brilevia.repository.DataLoader;

import java.util.List;

/** Removes positions from the basket. */
public class DeleteBasketItemDataLoader extends DataLoader<List<BasketArticle>, Void>
{
    @Override
    protected Void run(Handler handler, List<BasketArticle> positions)
    {
        Basket.get().clearItems(positions);
        return null;
    }
}

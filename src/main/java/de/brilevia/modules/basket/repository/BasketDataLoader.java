package de.brilevia.modules.basket.repository;

import android.os.Handler;

import de.brilevia.modules.basket.Basket;
import de.brilevia.object.BasketArticle;
import de.brilevia.repository.DataLoader;

import java.util.ArrayList;
import java.util.List;

/** The basket's positions (an ArrayList of the basket's own position objects). */
public class BasketDataLoader extends DataLoader<Void, List<BasketArticle>>
{
    @Override
    protected List<BasketArticle> run(Handler handler, Void input)
    {
        // The list is the loader's own, but the positions are the basket's objects.
        return new ArrayList<>(Basket.get().getItems());
    }
}

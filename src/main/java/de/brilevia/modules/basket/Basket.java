package de.brilevia.modules.basket;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import de.brilevia.app.AppContext;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.Location;
import de.brilevia.object.Article;
import de.brilevia.object.BasketArticle;
import de.brilevia.object.JsonParcel;
import de.brilevia.repository.data.StockLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's article basket: its positions, kept in the SharedPreferences. The loaders of the basket screen work on
 * the same position objects (see get()).
 */
public class Basket
{
    private static final Gson gson = new Gson();
    private static Basket current;

    private final AppContext appContext;
    private final SharedPreferences preferences;
    private final List<BasketArticle> items = new ArrayList<>();

    public Basket(AppContext appContext)
    {
        this.appContext = appContext;
        preferences = appContext.getContext().getSharedPreferences("basket", Context.MODE_PRIVATE);
        // The default "[]" gives an empty basket on a first start. Otherwise the positions written
        // by save() are read back.
        items.addAll(Arrays.asList(gson.fromJson(preferences.getString("items", "[]"), BasketArticle[].class)));
        // The basket built last is the one get() returns. get() is null until a basket has been
        // built.
        current = this;
    }

    /** The basket of the running app (the basket loaders take no arguments). */
    public static Basket get()
    {
        // May be null before the first Basket is built.
        return current;
    }

    public AppContext getAppContext()
    {
        return appContext;
    }

    /** Adds the quantity (null: 1) of the article; in a multi-instance basket to the user's first stock location. */
    public void add(Article article, ErpData erpData, Integer quantity)
    {
        Location location = null;
        List<StockLocation> locations = appContext.getConfig().getUserConfig().getStockLocations();
        // The position gets no location when the basket is single-instance or the user has no
        // stock locations.
        if (appContext.getConfig().hasMultiInstanceBasket() && !locations.isEmpty())
        {
            location = new Location();
            location.Id = locations.get(0).Value;
            location.Name = locations.get(0).Name;
        }
        add(article, erpData, quantity != null ? quantity : 1, location);
    }

    /** Adds the quantity of the article at the location; a position of the same article and location grows. */
    public synchronized void add(Article article, ErpData erpData, int quantity, Location location)
    {
        BasketArticle added = new BasketArticle(JsonParcel.copy(article), quantity, erpData, location);
        // Matched by Key, so adding 2 and then 3 of a matching position gives one position of 5.
        // The ERP data of the first add is kept.
        BasketArticle existing = find(added);
        if (existing != null)
            existing.quantity += quantity;
        else
            items.add(added);
        save();
    }

    private BasketArticle find(BasketArticle position)
    {
        for (BasketArticle item : items)
            if (item.Key.equals(position.Key))
                return item;
        return null;
    }

    public synchronized List<BasketArticle> getItems()
    {
        // A new list of the same position objects. Changes made to them reach the basket, but they
        // are saved only by the next write.
        return new ArrayList<>(items);
    }

    /** Saves the position's quantity. */
    public synchronized void update(BasketArticle position)
    {
        // Matched by Key, so position may be another object than the stored one, and only its
        // quantity is taken over. For an unknown position nothing changes, but the basket is still
        // saved.
        BasketArticle item = find(position);
        if (item != null)
            item.quantity = position.quantity;
        save();
    }

    public synchronized void clearItems(List<BasketArticle> positions)
    {
        for (BasketArticle position : positions)
            items.remove(find(position));
        save();
    }

    public synchronized void clear()
    {
        items.clear();
        save();
    }

    /** Drops the ERP data the positions' articles hold, so that it is loaded again. */
    public synchronized void resetErpData()
    {
        // Not saved; only the articles held in memory change.
        for (BasketArticle item : items)
            item.article.resetErpData();
    }

    private void save()
    {
        // The whole list is written each time, and apply() writes it in the background.
        preferences.edit().putString("items", gson.toJson(items)).apply();
    }
}

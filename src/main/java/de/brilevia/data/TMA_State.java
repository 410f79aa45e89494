/*
 * Builds the navigation trail that goes along with tracking: the list of modules passed through,
 * the vehicle type with its year filter, and the current article with its ERP data. Each add
 * method copies the state through JsonParcel.copy, changes the copy and returns it, rather than
 * changing this object. The state travels in Bundles under one key as a Parcelable whose parcel
 * content JsonParcel writes and its creator reads back.
 */
package de.brilevia.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.Item;
import de.brilevia.object.Article;
import de.brilevia.object.JsonParcel;
import de.brilevia.object.cars.CatalogType;

import java.util.ArrayList;

/**
 * The tracking breadcrumb: the modules the user went through, the vehicle and the article (with its ERP data).
 * The add methods return an extended copy.
 */
public class TMA_State implements Parcelable
{
    private static final String KEY = "TMA_STATE";

    public ArrayList<TecCatModule> modules = new ArrayList<>();
    public Article article;
    public ErpData erpData;
    /** The alternative article that was chosen instead of article. */
    public Item alternativeItem;
    public CatalogType type;
    public Integer yearFilter;

    public TMA_State()
    {
    }

    public TMA_State(TecCatModule module, Article article)
    {
        // Starts a trail with one module and no ERP data.
        this(module, article, null);
    }

    public TMA_State(TecCatModule module, Article article, ErpData erpData)
    {
        modules.add(module);
        this.article = article;
        this.erpData = erpData;
    }

    public TMA_State addArticle(TecCatModule module, Article article, ErpData erpData)
    {
        TMA_State state = JsonParcel.copy(this);
        state.modules.add(module);
        state.article = article;
        state.erpData = erpData;
        return state;
    }

    public TMA_State addAlternativeArticle(TecCatModule module, Item alternative, Article article, ErpData erpData)
    {
        // Built on addArticle, so the module is appended and the article and ERP data are replaced
        // before the alternative is set.
        TMA_State state = addArticle(module, article, erpData);
        state.alternativeItem = alternative;
        return state;
    }

    public TMA_State addType(CatalogType type, Integer yearFilter)
    {
        TMA_State state = JsonParcel.copy(this);
        state.type = type;
        state.yearFilter = yearFilter;
        return state;
    }

    public TMA_State addModule(TecCatModule module, CatalogType type)
    {
        // Passes the current yearFilter on, so only the type changes; for example a trail with
        // filter 2010 keeps 2010 while type and module are updated.
        TMA_State state = addType(type, yearFilter);
        state.modules.add(module);
        return state;
    }

    public String getVehicleFullName()
    {
        return type != null ? type.getName() : null;
    }

    public static TMA_State fromBundle(Bundle bundle)
    {
        // The class loader is set before reading so getParcelable can rebuild this class.
        bundle.setClassLoader(TMA_State.class.getClassLoader());
        return bundle.getParcelable(KEY);
    }

    public static void toBundle(TMA_State state, Bundle bundle)
    {
        bundle.putParcelable(KEY, state);
    }

    @Override
    public String toString()
    {
        // A null article or type shows up as "null" in the text.
        return modules + " " + article + " " + getVehicleFullName();
    }

    /**
     * Reads back through JsonParcel what writeToParcel wrote; the two must stay paired.
     */
    public static final Creator<TMA_State> CREATOR = JsonParcel.creator(TMA_State.class);

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        JsonParcel.write(dest, this);
    }
}

/*
 * Groups the basket positions that still lack ERP data for their quantity by stock location and
 * starts one ErpBulkDataLoader per location. Each finished load is displayed on its own: the
 * listeners run, then the visible rows are rebound. A new load for a location first cancels the
 * one still running there, and onDestroy cancels all of them.
 */
package de.brilevia.modules.basket.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.modules.erp.repository.ErpBulkDataLoader;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.ErpLightIn;
import de.brilevia.object.BasketArticle;
import de.brilevia.repository.DataLoader;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.view.generic.Controller;
import de.brilevia.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the ERP data of the basket's positions in one request per stock location (positions whose article already
 * holds data for its quantity are left out), then shows it in the visible rows.
 */
public class BasketBulkErpController extends Controller<Controller.ControllerState>
{
    private final RecyclerView recyclerView;
    /**
     * Running loads by location id; entries are removed when a load finishes or is cancelled.
     */
    private final Map<String, ErpBulkDataLoader> loaders = new HashMap<>();
    private F.Action<F.AsyncResult<List<ErpData>>> onDataLoaded;
    private F.Action<Object> onErpDataDisplayed;
    /**
     * Kept so that the no-argument refresh can repeat the last load.
     */
    private List<BasketArticle> positions;

    public BasketBulkErpController(AppContext appContext, RecyclerView recyclerView)
    {
        super(appContext, recyclerView, null, null);
        this.recyclerView = recyclerView;
    }

    public void setOnDataLoaded(F.Action<F.AsyncResult<List<ErpData>>> onDataLoaded)
    {
        this.onDataLoaded = onDataLoaded;
    }

    public void setOnErpDataDisplayed(F.Action<Object> onErpDataDisplayed)
    {
        this.onErpDataDisplayed = onErpDataDisplayed;
    }

    @Override
    public void refresh()
    {
        refresh(positions);
    }

    public void refresh(List<BasketArticle> positions)
    {
        this.positions = positions;
        // For example, positions at locations A, A and B, where one A position already holds data,
        // give two groups: A with one position and B with one.
        Map<String, List<BasketArticle>> byLocation = Utils.groupList(
                Utils.filter(F.defaultIfNull(positions, new ArrayList<>()), p -> p.article.getErpData(p.quantity) == null), BasketArticle::getLocationId);
        // Nothing to load: an empty result is displayed at once, so the listeners still run.
        if (byLocation.isEmpty())
            display(new F.AsyncResult<>(new ArrayList<>()));
        for (Map.Entry<String, List<BasketArticle>> group : byLocation.entrySet())
        {
            final String location = group.getKey();
            // Replaces any load still running for the same location, so its result will not be
            // displayed.
            cancel(location);
            ErpBulkDataLoader loader = new ErpBulkDataLoader(appContext);
            loaders.put(location, loader);
            loader.load(F.translateNotNull(group.getValue(), p -> ErpLightIn.fromArticle(p.article, p.quantity, p.getLocationId())), result ->
            {
                // Dropped before display, so that cancel and onDestroy no longer touch a finished
                // loader.
                loaders.remove(location);
                // Runs once per location group, so onDataLoaded and onErpDataDisplayed can fire
                // several times per refresh.
                display(result);
            });
        }
    }

    /** Rebinds the visible rows so that they show the loaded data (after an error they load it row by row). */
    private void display(F.AsyncResult<List<ErpData>> result)
    {
        F.Actions.perform(onDataLoaded, result);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // After an error all rows are rebound, so that each loads its own data.
        if (result.Exception != null)
            adapter.notifyDataSetChanged();
        else
            for (int i = 0; i < recyclerView.getChildCount(); i++)
            {
                View row = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(row);
                // Rows with no adapter position cannot be bound by position, so they are skipped.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    continue;
                // The tag is set only for the duration of this bind, so the adapter can tell an
                // ERP refresh from a normal bind; clearing it keeps later binds normal.
                row.setTag(R.id.erpRefreshOnly, true);
                bind(adapter, holder);
                row.setTag(R.id.erpRefreshOnly, null);
            }
        F.Actions.perform(onErpDataDisplayed, null);
    }

    /**
     * The unchecked cast lets bindViewHolder be called on an adapter whose holder type is only
     * known as a wildcard.
     */
    @SuppressWarnings("unchecked")
    private static <VH extends RecyclerView.ViewHolder> void bind(RecyclerView.Adapter<VH> adapter, RecyclerView.ViewHolder holder)
    {
        adapter.bindViewHolder((VH) holder, holder.getAdapterPosition());
    }

    /** Cancels the load of the location (null: of the positions without one). */
    public void cancel(String stockId)
    {
        DataLoader.cancel(loaders.remove(stockId));
    }

    @Override
    protected void onDestroy()
    {
        // Cancels every load still running, then empties the map.
        DataLoader.cancel(loaders.values());
        loaders.clear();
    }
}

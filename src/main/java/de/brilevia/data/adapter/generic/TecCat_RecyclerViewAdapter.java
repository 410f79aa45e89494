/*
 * Base adapter for RecyclerViews that keeps its rows in a list and leaves creating and filling the
 * row views to createView and setupView. Each holder tags its root view with itself, so
 * getViewHolder and getItem(View) can map a row view back to its holder and its item. A click goes
 * first to onItemClick, which subclasses override to consume it; only when that returns false does
 * it reach the listener set with setOnItemClickListener. The sticky-header interface is
 * implemented with no sticky rows by default.
 */
package de.brilevia.data.adapter.generic;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jay.widget.StickyHeaders;

import de.brilevia.app.AppContext;
import de.brilevia.teccat.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list adapter: subclasses create and fill the row views; rows report clicks to
 * onItemClick and then to the click listener.
 */
public abstract class TecCat_RecyclerViewAdapter<T> extends RecyclerView.Adapter<TecCat_RecyclerViewAdapter.ViewHolder> implements StickyHeaders
{
    public interface OnItemClickListener<T>
    {
        /**
         * Gets the clicked row's root view, its adapter position and the item at that position.
         */
        void onItemClick(View view, int position, T item);
    }

    /** A row's holder; it caches the views it looked up. */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Keyed by view id and filled on first request; an id that finds no view stores null,
         * which reads back as absent, so it is searched again on every call.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView)
        {
            super(itemView);
            // Lets getViewHolder find the holder from nothing but the row's root view.
            itemView.setTag(R.id.recyclerViewHolder, this);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id)
        {
            View view = views.get(id);
            if (view == null)
                views.put(id, view = itemView.findViewById(id));
            return (V) view;
        }

        @SuppressWarnings("unchecked")
        public static <V extends View> V getView(View root, int id)
        {
            // A lookup without the cache, for views that belong to no holder.
            return (V) root.findViewById(id);
        }
    }

    protected Context context;
    protected LayoutInflater inflater;
    private List<T> items;
    private OnItemClickListener<T> onItemClickListener;

    public TecCat_RecyclerViewAdapter(Context context)
    {
        this(context, null);
    }

    public TecCat_RecyclerViewAdapter(Context context, List<T> items)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getItemCount and getItem need no null check.
        this.items = items != null ? items : new ArrayList<>();
    }

    protected abstract View createView(ViewGroup parent, int viewType);

    protected abstract void setupView(ViewHolder holder, int position, T item);

    public AppContext getAppContext()
    {
        return AppContext.get(context);
    }

    /** The highest view type of this base; subclasses number theirs above it. */
    public int getMaxViewType()
    {
        return 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Passes the item along so subclasses can pick a type from it; the default single type 0
        // matches getMaxViewType.
        return getItemViewType(position, getItem(position));
    }

    public int getItemViewType(int position, T item)
    {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The listener is set once per holder and reads the position only at click time, because
        // the holder is later rebound to other positions.
        final ViewHolder holder = new ViewHolder(createView(parent, viewType));
        holder.itemView.setOnClickListener(view ->
        {
            int position = holder.getAdapterPosition();
            // A row whose data changed before the next layout, or that is being removed, reports
            // NO_POSITION, and its click is dropped.
            if (position == RecyclerView.NO_POSITION)
                return;
            T item = getItem(position);
            if (!onItemClick(view, position, item) && onItemClickListener != null)
                onItemClickListener.onItemClick(view, position, item);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        setupView(holder, position, getItem(position));
    }

    /** Handles a row click; true when the click is consumed. */
    public boolean onItemClick(View view, int position, T item)
    {
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener)
    {
        onItemClickListener = listener;
    }

    @Override
    public boolean isStickyHeader(int position)
    {
        return false;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public List<T> getItems()
    {
        return items;
    }

    public T getItem(int position)
    {
        // Positions outside the list, NO_POSITION (-1) among them, give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** The holder of the row that the view belongs to, or null. */
    public ViewHolder getViewHolder(View row)
    {
        // A view that was not created by this adapter carries no such tag and gives null.
        return row != null ? (ViewHolder) row.getTag(R.id.recyclerViewHolder) : null;
    }

    /** The item shown in the row, or null. */
    public T getItem(View row)
    {
        ViewHolder holder = getViewHolder(row);
        // Uses the holder's current adapter position, so a row that is being removed gives null.
        return holder != null ? getItem(holder.getAdapterPosition()) : null;
    }

    /** Replaces the items; null means none. */
    public void setItems(List<T> items, boolean isRemoval)
    {
        // notifyDataSetChanged rebinds every visible row at once instead of animating single
        // changes.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }
}

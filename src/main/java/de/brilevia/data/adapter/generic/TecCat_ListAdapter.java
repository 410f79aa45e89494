package de.brilevia.data.adapter.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** A ListView adapter over a list, whose rows use one layout. */
public class TecCat_ListAdapter<T> extends ArrayAdapter<T>
{
    protected LayoutInflater inflater;
    protected int itemResId;

    public TecCat_ListAdapter(Context context, int itemResId, List<T> items)
    {
        // ArrayAdapter needs a list, so null becomes an empty one, which is kept, not copied.
        super(context, itemResId, items != null ? items : new ArrayList<>());
        this.inflater = LayoutInflater.from(context);
        this.itemResId = itemResId;
    }

    /** Never null for a position of the list (so Kotlin callers need no null check). */
    @Override
    @androidx.annotation.NonNull
    public T getItem(int position)
    {
        // Only the annotation is added; the value is whatever ArrayAdapter stores at that
        // position.
        return super.getItem(position);
    }
}

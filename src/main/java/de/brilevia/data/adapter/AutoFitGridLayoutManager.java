package de.brilevia.data.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A grid with as many columns of the given width as fit into the list. */
public class AutoFitGridLayoutManager extends GridLayoutManager
{
    private final int columnWidth;

    public AutoFitGridLayoutManager(RecyclerView recyclerView, int columnWidth)
    {
        // Starts with one column; the real count is set on each layout, once the width is known.
        super(recyclerView.getContext(), 1);
        this.columnWidth = columnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the first measure the width is 0 and the count stays as it was. Example: 1000 px
        // inside the padding with 300 px columns gives 3 columns. A list narrower than one column
        // still gets 1.
        if (width > 0)
            setSpanCount(Math.max(1, width / columnWidth));
        super.onLayoutChildren(recycler, state);
    }
}

/*
 * Gives each fixed-width grid tile equal left and right offsets so that it sits centred in its
 * column; the cell width is the list's inner width divided by the span count.
 */
package de.brilevia.data.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Centres the tiles of a grid in their cells. */
public class GridLayoutCenterDecoration extends RecyclerView.ItemDecoration
{
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Only grids and tiles with a fixed pixel width get offsets; MATCH_PARENT and WRAP_CONTENT
        // are negative, so they keep the default offsets, as does a width of zero.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager) || view.getLayoutParams().width <= 0)
            return;
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int cellWidth = (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / spanCount;
        // Example: a list 1000 px wide without padding and with 3 spans gives cells of 333 px, so
        // a 200 px tile gets 66 px on each side; a tile wider than its cell gets 0.
        int space = Math.max(0, (cellWidth - view.getLayoutParams().width) / 2);
        outRect.left = space;
        outRect.right = space;
    }
}

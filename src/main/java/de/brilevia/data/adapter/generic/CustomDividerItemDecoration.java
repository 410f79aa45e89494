/*
 * Draws a one-pixel translucent line along the bottom edge of each visible row in vertical lists,
 * or along the right edge in horizontal ones. The line is shortened at both ends by a padding read
 * from a dimension resource. build sets an optional filter on the adapter position and returns
 * this same instance, so the call can be passed straight to addItemDecoration.
 */
package de.brilevia.data.adapter.generic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.core.F;

/** A thin divider between list rows, inset by a padding; rows can be left without one. */
public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration
{
    private final int orientation;
    private final int padding;
    private final Paint paint = new Paint();
    /**
     * Asked with the adapter position; while it is null, every row gets a line.
     */
    private F.Function<Integer, Boolean> skip;

    public CustomDividerItemDecoration(Context context, int orientation, int paddingDimenRes)
    {
        this.orientation = orientation;
        this.padding = context.getResources().getDimensionPixelSize(paddingDimenRes);
        paint.setColor(0x1F000000);
    }

    /** The same decoration, drawing no divider below the rows for which skip is true. */
    public RecyclerView.ItemDecoration build(F.Function<Integer, Boolean> skip)
    {
        // This instance is changed rather than copied, so a later build call replaces the filter
        // for every list that uses it.
        this.skip = skip;
        return this;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state)
    {
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows that are being removed or are not yet bound report NO_POSITION and get no line;
            // a filter that returns null counts as false.
            if (position == RecyclerView.NO_POSITION || (skip != null && Boolean.TRUE.equals(skip.perform(position))))
                continue;
            // getItemOffsets is not overridden, so no space is reserved and the line covers the
            // child's own last pixel row or column.
            if (orientation == RecyclerView.VERTICAL)
                canvas.drawRect(child.getLeft() + padding, child.getBottom() - 1, child.getRight() - padding, child.getBottom(), paint);
            else
                canvas.drawRect(child.getRight() - 1, child.getTop() + padding, child.getRight(), child.getBottom() - padding, paint);
        }
    }
}

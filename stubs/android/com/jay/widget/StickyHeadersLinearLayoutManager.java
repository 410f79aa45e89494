// Stand-in for the StickyHeaders library (com.jay.widget), which no registry here serves.
package com.jay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager that keeps the header of the section of the first visible row drawn at the top;
 * the next header pushes it up as it arrives. The drawing is done by an ItemDecoration added while attached.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders> extends LinearLayoutManager
{
    private final HeaderDecoration decoration = new HeaderDecoration();

    public StickyHeadersLinearLayoutManager(Context context)
    {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view)
    {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(decoration);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler)
    {
        view.removeItemDecoration(decoration);
        super.onDetachedFromWindow(view, recycler);
    }

    private static class HeaderDecoration extends RecyclerView.ItemDecoration
    {
        private RecyclerView.Adapter<?> adapter;
        private RecyclerView.ViewHolder holder;

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
        {
            RecyclerView.Adapter a = parent.getAdapter();
            if (!(a instanceof StickyHeaders) || parent.getChildCount() == 0)
                return;
            StickyHeaders sticky = (StickyHeaders) a;
            int first = parent.getChildAdapterPosition(parent.getChildAt(0));
            int headerPos = first;
            while (headerPos >= 0 && !sticky.isStickyHeader(headerPos))
                headerPos--;
            if (headerPos < 0)
                return;

            // One header view per adapter and view type, bound to the current header each time it is drawn.
            int type = a.getItemViewType(headerPos);
            if (a != adapter || holder == null || holder.getItemViewType() != type)
            {
                adapter = a;
                holder = a.createViewHolder(parent, type);
            }
            a.bindViewHolder(holder, headerPos);
            View header = holder.itemView;
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int heightSpec = lp != null && lp.height >= 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            // The next visible header pushes this one up.
            int top = parent.getPaddingTop();
            for (int i = 0; i < parent.getChildCount(); i++)
            {
                View child = parent.getChildAt(i);
                int pos = parent.getChildAdapterPosition(child);
                if (pos > headerPos && pos != RecyclerView.NO_POSITION && sticky.isStickyHeader(pos))
                {
                    top = Math.min(top, child.getTop() - header.getHeight());
                    break;
                }
            }
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
        }
    }
}

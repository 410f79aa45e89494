// Stand-in for the SwipeRevealLayout library (com.chauthai.swipereveallayout), which no registry here serves.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * List row with two layers: the first child (secondary layer, e.g. delete/info buttons) lies under the second child
 * (main layer). A horizontal drag moves the main layer aside to reveal the secondary one, towards the side opposite
 * the secondary layer; on release the row snaps open or closed.
 */
public class SwipeRevealLayout extends FrameLayout
{
    private final int touchSlop;
    private float downX, downY, startTranslation;
    private boolean dragging;
    private boolean opened;
    /** Set by {@link ViewBinderHelper#bind} to keep the state of the row per id. */
    ViewBinderHelper binder;

    public SwipeRevealLayout(Context context)
    {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainLayer()
    {
        return getChildAt(getChildCount() - 1);
    }

    /** Translation of the main layer when open: the secondary layer's width, away from the side it sits on. */
    private float openOffset()
    {
        View secondary = getChildAt(0);
        boolean onRight = secondary.getLeft() + secondary.getWidth() / 2 >= getWidth() / 2;
        // The stub takes the side from where the first child lies. The library instead reads it
        // from its dragEdge attribute, which this stub ignores.
        return onRight ? -secondary.getWidth() : secondary.getWidth();
    }

    public void open(boolean animation)
    {
        moveTo(true, animation);
    }

    public void close(boolean animation)
    {
        moveTo(false, animation);
    }

    private void moveTo(boolean open, boolean animation)
    {
        opened = open;
        if (getChildCount() < 2)
            return;
        if (open && getWidth() == 0)
        {
            post(() -> { if (opened) moveTo(true, false); }); // not laid out yet: open once the width is known
            return;
        }
        float target = open ? openOffset() : 0;
        View main = mainLayer();
        main.animate().cancel();
        if (animation)
            main.animate().translationX(target).setDuration(200).start();
        else
            main.setTranslationX(target);
        if (binder != null)
            binder.onStateChanged(this, open);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return getChildCount() >= 2 && drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (getChildCount() < 2)
            return super.onTouchEvent(ev);
        boolean wasDragging = dragging;
        if (!drag(ev))
            super.onTouchEvent(ev); // taps on the row itself
        else if (!wasDragging)
        {
            MotionEvent cancel = MotionEvent.obtain(ev); // a drag began: the row's own press ends
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return true;
    }

    /** Follows a horizontal drag; returns true while one is in progress. */
    private boolean drag(MotionEvent ev)
    {
        View main = mainLayer();
        switch (ev.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = main.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY))
                {
                    dragging = true;
                    main.animate().cancel();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging)
                {
                    float offset = openOffset();
                    float t = startTranslation + dx;
                    main.setTranslationX(offset < 0 ? Math.max(offset, Math.min(0, t)) : Math.min(offset, Math.max(0, t)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging)
                {
                    dragging = false;
                    moveTo(Math.abs(main.getTranslationX()) > Math.abs(openOffset()) / 2, true);
                    return true;
                }
                break;
        }
        return dragging;
    }
}

package de.brilevia.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import de.brilevia.core.F;

/** Reports when the soft keyboard of an activity opens or closes. */
public class KeyboardEvents
{
    /** Returns what removeOnKeyBoardVisibilityChangedEventListener takes, null when the context is no activity. */
    public static ViewTreeObserver.OnGlobalLayoutListener addOnKeyBoardVisibilityChangedEventListener(Context context, final F.Action<Boolean> listener)
    {
        if (!(context instanceof Activity))
            return null;
        final View root = ((Activity) context).getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
            // Null until the first layout. That pass only records the state, so the keyboard's
            // state at attach time fires no event.
            Boolean visible;

            @Override
            public void onGlobalLayout()
            {
                Rect frame = new Rect();
                // Example: a 2000 px window with a 1400 px visible frame leaves 600 px, which
                // exceeds 500, so the keyboard counts as open.
                root.getWindowVisibleDisplayFrame(frame);
                // The keyboard is taken as open when it covers more than a quarter of the window.
                boolean open = root.getHeight() - frame.height() > root.getHeight() / 4;
                if (visible == null || visible != open)
                {
                    boolean changed = visible != null;
                    visible = open;
                    if (changed)
                        listener.perform(open);
                }
            }
        };
        // The listener stays registered until removeOnKeyBoardVisibilityChangedEventListener gets
        // the returned object.
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static void removeOnKeyBoardVisibilityChangedEventListener(Context context, ViewTreeObserver.OnGlobalLayoutListener layoutListener)
    {
        // A context that is no activity, or a null listener as returned for one, is ignored.
        if (context instanceof Activity && layoutListener != null)
            ((Activity) context).getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}

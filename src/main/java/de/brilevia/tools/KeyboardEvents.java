package de.brilevia.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import de.brilevia.core.F;

/** Reports when the soft keyboard of an activity opens or closes. */
public class KeyboardEvents
{
    public static void addOnKeyBoardVisibilityChangedEventListener(Context context, final F.Action<Boolean> listener)
    {
        if (!(context instanceof Activity))
            return;
        final View root = ((Activity) context).getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener()
        {
            Boolean visible;

            @Override
            public void onGlobalLayout()
            {
                Rect frame = new Rect();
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
        });
    }
}

/*
 * Shows or hides a centred text that fills a container. The text view is created only the first
 * time it is to be shown, and later calls reuse it.
 */
package de.brilevia.tools;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import de.brilevia.core.F;
import de.brilevia.teccat.core.R;

/** The empty-state text of a container. */
public class PlaceHolder
{
    public static void setVisibility(ViewGroup container, boolean visible, String text)
    {
        TextView placeHolder = container.findViewById(R.id.placeHolder);
        if (placeHolder == null)
        {
            // With no placeholder yet, hiding needs nothing, so no view is created just to be
            // hidden.
            if (!visible)
                return;
            placeHolder = new TextView(container.getContext());
            // This fixed id is how later calls find and reuse the view instead of adding a second
            // one.
            placeHolder.setId(R.id.placeHolder);
            placeHolder.setGravity(Gravity.CENTER);
            container.addView(placeHolder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        placeHolder.setText(text);
        F.setViewVisibility(placeHolder, visible);
    }
}

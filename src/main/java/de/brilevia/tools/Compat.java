package de.brilevia.tools;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

/** Helpers that work the same on all Android versions. */
public class Compat
{
    /** Tints the view's background with the colour resource. */
    public static void setBackgroundTintColorOrBackgroundColor(View view, int colorRes)
    {
        int color = ContextCompat.getColor(view.getContext(), colorRes);
        // A tint only shows on an existing background drawable, so without one the plain colour is
        // set. colorRes is a resource id resolved against the view's context.
        if (view.getBackground() != null)
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        else
            view.setBackgroundColor(color);
    }
}

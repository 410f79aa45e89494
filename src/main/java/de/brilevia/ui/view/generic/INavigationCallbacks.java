package de.brilevia.ui.view.generic;

import de.brilevia.core.F;

/** A content view that reports its sections to a navigation header and jumps to them. */
public interface INavigationCallbacks<T>
{
    boolean setHeaderCallback(F.Action<T> callback, String tag);

    String getContentSource();

    void onBookmarkClicked(int section);
}

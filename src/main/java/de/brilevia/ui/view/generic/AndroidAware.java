package de.brilevia.ui.view.generic;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

/** What a controller needs from the fragment or activity that hosts it. */
public interface AndroidAware extends LifecycleOwner
{
    Context getContext();

    /** Hides the soft keyboard; true if it was shown. */
    boolean hideSoftKeyboard();

    /** Closes the host. */
    void dismiss();

    /**
     * The signature matches Activity and Fragment, so hosts implement it by inheritance.
     */
    void startActivityForResult(Intent intent, int requestCode);
}

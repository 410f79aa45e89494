package de.brilevia.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.brilevia.ui.CatalogActivity;

/** The base of the app's fragments. */
public class BaseFragment extends Fragment
{
    /**
     * Shows the fragment in the main window; false when the context is no main window, and the
     * caller then starts an activity instead.
     */
    public static boolean startNewFragment(Context context, Bundle bundle, Class<? extends Fragment> fragmentClass)
    {
        if (!(context instanceof CatalogActivity))
            return false;
        ((CatalogActivity) context).showFragment(fragmentClass, bundle);
        return true;
    }
}

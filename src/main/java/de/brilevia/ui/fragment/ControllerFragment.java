/*
 * Hosts one controller in a FrameLayout that the fragment creates as its view. The controller
 * lives as long as that view: it is created in onCreateView, refreshed in onViewCreated and
 * destroyed in onDestroyView. Saved state and activity results reach it through the fragment.
 * Closing pops the back stack, or finishes the activity when there is nothing to go back to.
 */
package de.brilevia.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import de.brilevia.app.AppContext;
import de.brilevia.ui.CatalogActivity;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.Controller;
import de.brilevia.util.Utils;

/** A fragment that hosts one controller. */
public abstract class ControllerFragment<T extends Controller> extends BaseFragment implements AndroidAware
{
    protected T controller;

    protected abstract T createController(AppContext appContext, ViewGroup container, Bundle savedInstanceState);

    /** Shows the fragment in the main window, or opens a main window for it. */
    public static void startNewFragment(Context context, Class<? extends Fragment> fragmentClass, Bundle bundle, String title)
    {
        // The bundle is changed in place and must not be null; the main window reads the title key
        // for its window title.
        bundle.putString("title", title);
        if (startNewFragment(context, bundle, fragmentClass))
            return;
        // When the context is not the main window, a new main window is started. It gets the
        // bundle as extras plus the fragment class name, which it shows instead of its default
        // menu.
        Intent intent = new Intent(context, CatalogActivity.class);
        intent.putExtras(bundle);
        intent.putExtra(CatalogActivity.FRAGMENT_CLASS_KEY, fragmentClass.getName());
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public Bundle getBundle(Bundle savedInstanceState)
    {
        // Saved state wins because onSaveInstanceState also copies the arguments into it.
        return savedInstanceState != null ? savedInstanceState : getArguments();
    }

    public AndroidAware getAndroidAware()
    {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        FrameLayout container = new FrameLayout(requireContext());
        // The controller is built before the container is returned so it can fill the view; its
        // refresh waits until onViewCreated.
        controller = createController(AppContext.get(requireContext()), container, savedInstanceState);
        return container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        refreshController();
    }

    protected void refreshController()
    {
        if (controller != null)
            controller.refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (getArguments() != null)
            outState.putAll(getArguments());
        if (controller != null)
            controller.saveState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (controller != null)
            controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView()
    {
        Controller.destroy(controller);
        // Nulling the field makes the later callbacks skip the controller until a new view brings
        // a new one. It also keeps destroy from running twice.
        controller = null;
        super.onDestroyView();
    }

    @Override
    public boolean hideSoftKeyboard()
    {
        return Utils.hideKeyboard(this);
    }

    @Override
    public void dismiss()
    {
        // With entries on the back stack, dismissing returns to the previous fragment; otherwise
        // the whole activity closes.
        if (getParentFragmentManager().getBackStackEntryCount() > 0)
            getParentFragmentManager().popBackStack();
        else
            requireActivity().finish();
    }
}

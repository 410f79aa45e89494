package de.brilevia.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.modules.settings.ui.AboutScreen;
import de.brilevia.modules.vehicleSelectionModule.ui.TypeMenuFragment;
import de.brilevia.teccat.core.R;

/**
 * The main window: a header with the app's entries above the content, which is the vehicle's
 * module menu, or the fragment that the launching Intent names.
 */
public class CatalogActivity extends BaseActivity
{
    /** The extra naming the fragment class that this window shows. */
    public static final String FRAGMENT_CLASS_KEY = "fragmentClassKey";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catalog_activity);
        // Keeps the title in step with the fragment shown after back navigation.
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateTitle);
        findViewById(R.id.basketButton).setOnClickListener(v -> BasketModule.get(AppContext.get(this)).start(AppContext.get(this), this, null));
        findViewById(R.id.aboutButton).setOnClickListener(v -> AboutScreen.Fragment.start(this, getString(R.string.override_textAbout)));

        // Only a fresh start picks the content. On recreation, the fragment manager brings back
        // the shown fragment and its back stack.
        if (savedInstanceState == null)
        {
            String fragmentClass = getIntent().getStringExtra(FRAGMENT_CLASS_KEY);
            // The named fragment gets all of the Intent's extras as arguments, the title included.
            if (fragmentClass != null)
                showFragment(fragmentClass, getIntent().getExtras());
            else
                showFragment(TypeMenuFragment.class, TypeMenuFragment.getArgs(this, getIntent()));
        }
        updateTitle();
    }

    /** Shows the fragment in the content area; a fragment shown there before goes on the back stack. */
    public void showFragment(Class<? extends Fragment> fragmentClass, Bundle args)
    {
        showFragment(fragmentClass.getName(), args);
    }

    private void showFragment(String fragmentClass, Bundle args)
    {
        FragmentManager manager = getSupportFragmentManager();
        // The name must be a Fragment class with a public no-argument constructor, or
        // instantiation throws.
        Fragment fragment = manager.getFragmentFactory().instantiate(getClassLoader(), fragmentClass);
        fragment.setArguments(args);
        FragmentTransaction transaction = manager.beginTransaction().replace(R.id.content, fragment);
        // Only a replaced fragment goes on the back stack, so Back from the first content closes
        // the window.
        if (manager.findFragmentById(R.id.content) != null)
            transaction.addToBackStack(null);
        transaction.commit();
        // Runs the commit now, so updateTitle below sees the new fragment.
        manager.executePendingTransactions();
        updateTitle();
    }

    private void updateTitle()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // The title comes from the "title" argument, as ControllerFragment.startNewFragment stores
        // it; otherwise the app name is used.
        String title = fragment != null && fragment.getArguments() != null ? fragment.getArguments().getString("title") : null;
        setTitle(F.defaultIfNullOrEmpty(title, getString(R.string.app_name)));
    }

    /** Shows or hides the header with the app's entries. */
    public void toggleHeaderVisibility(boolean visible, boolean animate, boolean resize)
    {
        F.setViewVisibility(findViewById(R.id.header), visible);
    }
}

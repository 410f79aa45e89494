/*
 * Hosts one controller in a FrameLayout that fills the window. onCreate builds the container, asks
 * the subclass for the controller and refreshes it. Saving state, activity results and destruction
 * are passed on to the controller. The activity itself answers the controller's host calls, and
 * closing finishes it.
 */
package de.brilevia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import de.brilevia.app.AppContext;
import de.brilevia.ui.BaseActivity;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.Controller;
import de.brilevia.util.Utils;

/** An activity that hosts one controller. */
public abstract class ControllerActivity<T extends Controller<?>> extends BaseActivity implements AndroidAware
{
    protected T controller;

    protected abstract T createController(AppContext appContext, android.view.ViewGroup container, Bundle savedInstanceState);

    /**
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an activity, because starting an
     * activity from another context, such as the application, needs a new task.
     */
    public static void show(Context context, Class<? extends Activity> activityClass, Bundle extras)
    {
        Intent intent = new Intent(context, activityClass);
        if (extras != null)
            intent.putExtras(extras);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public Bundle getBundle(Bundle savedInstanceState, Intent intent)
    {
        // A saved state takes priority because onSaveInstanceState also copies the intent extras
        // into it. After recreation it therefore holds both the start extras and the controller's
        // state.
        return savedInstanceState != null ? savedInstanceState : intent.getExtras();
    }

    public AndroidAware getAndroidAware()
    {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        if (getIntent().hasExtra("title"))
            setTitle(getIntent().getStringExtra("title"));
        controller = createController(AppContext.get(this), container, savedInstanceState);
        refreshController();
    }

    protected void refreshController()
    {
        if (controller != null)
            controller.refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The extras go in before saveState. The controller's own bundle, stored under its class
        // name, therefore replaces a start value that has the same key.
        if (getIntent().getExtras() != null)
            outState.putAll(getIntent().getExtras());
        if (controller != null)
            controller.saveState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (controller != null)
            controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        // This also runs when createController returned null, since destroy ignores null.
        Controller.destroy(controller);
        super.onDestroy();
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public boolean hideSoftKeyboard()
    {
        return Utils.hideSoftKeyboard(this);
    }

    @Override
    public void dismiss()
    {
        finish();
    }
}

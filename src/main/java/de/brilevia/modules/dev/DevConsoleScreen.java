/*
 * Shows a title and the arguments a screen was started with, one "key: JSON value" line per
 * argument, sorted by key. Fragment.start puts the name and the argument bundle into the
 * controller state, and State writes them to and reads them from the fragment bundle under "name"
 * and "args". refresh then fills the plain layout from that state. The one-argument start uses the
 * console's own title and an empty bundle, which gives an empty text.
 */
package de.brilevia.modules.dev;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import de.brilevia.app.AppContext;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.fragment.ControllerFragment;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareController;
import de.brilevia.ui.view.generic.Controller;

import java.util.TreeSet;

/**
 * The shared plain screen: a name and what it was started with, one "key: value" line per argument
 * (values as JSON). The developer console opens it with its own name; the modules whose screens the
 * app does not hold open it with the module's name and arguments.
 */
public class DevConsoleScreen extends AndroidAwareController<DevConsoleScreen.State>
{
    public static class Fragment extends ControllerFragment<DevConsoleScreen>
    {
        @Override
        protected DevConsoleScreen createController(AppContext appContext, ViewGroup container, Bundle savedInstanceState)
        {
            return new DevConsoleScreen(appContext, container, getBundle(savedInstanceState), getAndroidAware());
        }

        public static void start(Context context)
        {
            start(context, context.getString(R.string.textDevConsole), new Bundle());
        }

        public static void start(Context context, String name, Bundle args)
        {
            State state = new State();
            state.name = name;
            state.args = args;
            // The name is also passed to startNewFragment as the title of the new fragment.
            startNewFragment(context, Fragment.class, Controller.toBundle(state, DevConsoleScreen.class), name);
        }
    }

    public static class State extends Controller.ControllerState
    {
        public String name;
        public Bundle args;

        @Override
        public void fromBundle(Bundle bundle)
        {
            name = bundle.getString("name");
            args = bundle.getBundle("args");
        }

        @Override
        public void toBundle(Bundle bundle)
        {
            bundle.putString("name", name);
            bundle.putBundle("args", args);
        }
    }

    public DevConsoleScreen(AppContext appContext, ViewGroup container, Bundle args, AndroidAware androidAware)
    {
        super(appContext, container, args, State.class, androidAware);
        LayoutInflater.from(getContext()).inflate(R.layout.plain_screen, container, true);
    }

    @Override
    public void refresh()
    {
        ((TextView) container.findViewById(R.id.title)).setText(state.name);
        StringBuilder text = new StringBuilder();
        if (state.args != null)
        {
            // Setting the class loader before reading values lets a bundle restored from a parcel
            // unpack Parcelable values of the app's own classes.
            state.args.setClassLoader(getClass().getClassLoader());
            Gson gson = new Gson();
            // Copying the keys into a TreeSet sorts them, because Bundle gives its keys in no
            // fixed order; keys "b" and "a" appear as the "a" line first, and a String value "42"
            // under "id" prints as id: "42".
            for (String key : new TreeSet<>(state.args.keySet()))
                text.append(key).append(": ").append(gson.toJson(state.args.get(key))).append('\n');
        }
        ((TextView) container.findViewById(R.id.text)).setText(text);
    }
}

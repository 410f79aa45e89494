/*
 * AboutScreen shows a settings page with build details and "about" links in a RecyclerView. When
 * it is constructed, it inflates a recycler layout into its container, sets up the nested Adapter
 * and attaches one click listener. Each refresh() builds a new list of header, version and about
 * items, and the Adapter picks a view type, layout and binding from each item's class. Clicking an
 * about item opens a web page or a mail app. Clicking the build-type row once sets up multi-tap
 * detection that opens the developer console.
 */
package de.brilevia.modules.settings.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.app.AppContext;
import de.brilevia.app.BuildInfo;
import de.brilevia.app.BuildType;
import de.brilevia.core.F;
import de.brilevia.data.adapter.generic.CustomDividerItemDecoration;
import de.brilevia.data.adapter.generic.TecCat_RecyclerViewAdapter;
import de.brilevia.modules.dev.DevConsoleScreen;
import de.brilevia.modules.webViewer.WebViewerModule;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.MultiTap;
import de.brilevia.ui.fragment.ControllerFragment;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareController;

import java.util.ArrayList;
import java.util.List;

public class AboutScreen extends AndroidAwareController
{

    // ################################################################################################
    // region CONSTANTS, STATIC CLASSES & ENUMS
    // ################################################################################################
    public static class Fragment extends ControllerFragment<AboutScreen>
    {
        /**
         * Builds the controller with this fragment's AndroidAware, so the screen's views live in
         * the container the fragment supplies.
         */
        @Override
        protected AboutScreen createController(AppContext context, ViewGroup container, Bundle args)
        {
            return new AboutScreen(context, container, getAndroidAware());
        }

        /**
         * Opens the screen as a new fragment with an empty argument bundle; only the title varies
         * between callers.
         */
        public static void start(final Context context, String title)
        {
            startNewFragment(context, Fragment.class, new Bundle(), title);
        }
    }

    /**
     * Marker type that lets one adapter hold header, version and about rows; getItemViewType tells
     * them apart with instanceof.
     */
    private interface Item {}

    private static class ItemHeader implements Item
    {
        String title;
        
        public ItemHeader(String title)
        {
            this.title = title;
        }
    }

    private static class ItemAbout implements Item
    {
        String label;
        /**
         * Picks which branch of the click switch in initEventHandler runs for this row.
         */
        Action type;
        
        public ItemAbout(String label, Action type)
        {
            this.label = label;
            this.type = type;
        }
    }

    enum Action
    {
        IMPRINT,
        PRIVACY_POLICY,
        FEEDBACK
    }

    private static class ItemVersion implements Item
    {
        String label;
        String value;
        /**
         * Only the build-type row sets this. The click handler clears it after the first click, so
         * detection is registered once per item list; refresh() makes new items and so arms it
         * again.
         */
        boolean devConsoleTrigger;

        public ItemVersion(String label, String value)
        {
            this(label, value, false);
        }

        public ItemVersion(String label, String value, boolean devConsoleTrigger)
        {
            this.label = label;
            this.value = value;
            this.devConsoleTrigger = devConsoleTrigger;
        }
    }

    private static class Adapter extends TecCat_RecyclerViewAdapter<Item>
    {
        /**
         * Each type is offset above the base adapter's highest type so they cannot clash, e.g. if
         * getMaxViewType() returned 5, the three types would be 6, 7 and 8.
         */
        public final int HEADER_TYPE = getMaxViewType() + 1;
        public final int VERSION_TYPE = getMaxViewType() + 2;
        public final int ABOUT_TYPE = getMaxViewType() + 3;

        public Adapter(Context context)
        {
            super(context);
        }

        private void configure(RecyclerView view)
        {
            view.setLayoutManager(new LinearLayoutManager(context));
            view.addItemDecoration(new CustomDividerItemDecoration(context, RecyclerView.VERTICAL, R.dimen.facelift_list_padding));
            view.setAdapter(this);
        }

        @Override
        protected View createView(ViewGroup parent, int viewType)
        {
            // Version and about rows share one layout and differ only in binding. Any other view
            // type gets null here.
            if (viewType == HEADER_TYPE)
                return inflater.inflate(R.layout.settings_header_item, parent, false);
            else if (viewType == VERSION_TYPE || viewType == ABOUT_TYPE)
                return inflater.inflate(R.layout.settings_about_item, parent, false);

            return null;
        }

        @Override
        protected void setupView(ViewHolder holder, int position, Item item)
        {
            // Recomputes the type from the position; the casts below hold because getItemViewType
            // assigns each type by the same instanceof checks.
            int type = getItemViewType(position);

            if (type == HEADER_TYPE)
                setupView(holder, (ItemHeader) item);
            else if (type == VERSION_TYPE)
                setupView(holder, (ItemVersion) item);
            else if (type == ABOUT_TYPE)
                setupView(holder, (ItemAbout) item);
        }

        private void setupView(ViewHolder holder, ItemHeader item)
        {
            TextView title = holder.getView(R.id.title);
            title.setText(item.title);
        }

        private void setupView(ViewHolder holder, ItemVersion item)
        {
            TextView label = holder.getView(R.id.label);
            label.setText(item.label);
            TextView value = holder.getView(R.id.value);
            value.setText(item.value);
        }

        private void setupView(ViewHolder holder, ItemAbout item)
        {
            TextView label = holder.getView(R.id.label);
            label.setText(item.label);
            // Only about rows make the image visible, marking them as rows that open something.
            View image = holder.getView(R.id.image);
            F.setViewVisibility(image, true);
        }

        @Override
        public int getItemViewType(int position)
        {
            // Checks item classes in order, and any other item falls back to the base adapter's
            // type.
            Item item = getItems().get(position);

            if (item instanceof ItemHeader)
                return HEADER_TYPE;
            else if (item instanceof ItemVersion)
                return VERSION_TYPE;
            else if (item instanceof ItemAbout)
                return ABOUT_TYPE;

            return super.getItemViewType(position);
        }
    }

    //endregion



    // ################################################################################################
    // region MEMBERS
    // ################################################################################################
    F.Action<View> onMultiTapDetected = new F.Action<View>()
    {
        @Override
        public void perform(View view)
        {
            // Opens the developer console with the context of the view that was tapped.
            DevConsoleScreen.Fragment.start(view.getContext());
        }
    };

    //endregion



    // ################################################################################################
    // region CONSTRUCTOR
    // ################################################################################################
    public AboutScreen(AppContext appContext, ViewGroup container, AndroidAware androidAware)
    {
        super(appContext, container, androidAware);

        // Runs after super() so that the context and container set by the base class are available
        // to init().
        init();
    }

    //endregion



    // ################################################################################################
    // region PRIVATE METHODS
    // ################################################################################################
    Adapter adapter;

    private void init()
    {
        // Attaching to the container puts the inflated recycler view inside it, which lets the
        // findViewById call below find it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_recycler_view, container, true);
        adapter = new Adapter(getContext());
        // configure sets a vertical linear layout, a divider with list padding, and then attaches
        // the adapter. Rows appear only once refresh() supplies items.
        adapter.configure(container.findViewById(R.id.recyclerView));

        // Registered after the adapter exists, since the listener is set on it.
        initEventHandler();
    }

    private void initEventHandler()
    {
        adapter.setOnItemClickListener(new TecCat_RecyclerViewAdapter.OnItemClickListener<Item>()
        {
            @Override
            public void onItemClick(View view, int index, Item item)
            {
                // Header items match neither branch, so clicking them does nothing.
                if (item instanceof ItemAbout)
                {
                    switch (((ItemAbout) item).type)
                    {
                        case IMPRINT:
                            // Imprint passes both the URL list and a single imprint URL to the web
                            // viewer, while the privacy policy passes only its URL list.
                            appContext.getModule(WebViewerModule.class)
                                .start(appContext, getContext(), WebViewerModule.getArgs(getString(R.string.textImpressum), appContext.getConfig().getImprintUrls(), appContext.getConfig().getImprintUrl()));
                            break;
                        case PRIVACY_POLICY:
                            appContext.getModule(WebViewerModule.class)
                                .start(appContext, getContext(), WebViewerModule.getArgs(getContext().getString(R.string.textPrivacyPolicy), appContext.getConfig().getPrivacyPolicyUrls()));
                            break;
                        case FEEDBACK:
                            // Uses the configured feedback address, or the fixed fallback when the
                            // config value is null or empty.
                            String feedbackMail = F.defaultIfNullOrEmpty(appContext.getConfig().getUserConfig().getFeedbackEmail(), "app@mail.example");
                            // The address appears both in the mailto URI and in EXTRA_EMAIL, with
                            // a fixed subject.
                            Intent feedbackMailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", feedbackMail, null));
                            feedbackMailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ feedbackMail });
                            feedbackMailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                            // Without a mail app the error is shown instead of ending the app.
                            try
                            {
                                getContext().startActivity(feedbackMailIntent);
                            }
                            catch (ActivityNotFoundException e)
                            {
                                // Hands the failure to the app context's exception handling with
                                // the current context.
                                appContext.onException(e, getContext());
                            }
                    }
                }
                else if (item instanceof ItemVersion)
                {
                    // With 6 as the tap count, the build-type row's view is handed to
                    // MultiTap.detect along with the dev-console action. The flag is then cleared
                    // so later clicks on the same item do not register it again.
                    if (((ItemVersion) item).devConsoleTrigger)
                    {
                        MultiTap.detect(view, 6, onMultiTapDetected);

                        ((ItemVersion) item).devConsoleTrigger = false;
                    }
                }
            }
        });
    }

    //endregion



    // ################################################################################################
    // region INHERITED METHODS
    // ################################################################################################

    @Override
    public void refresh()
    {
        // Builds a new list on every refresh, so displayed build data and the dev-console flag
        // start over each time.
        adapter.setItems(getItems(), true);
    }

    private List<Item> getItems()
    {
        List<Item> items = new ArrayList<>();

        // The order matters, since the list is shown top to bottom: version header, build type,
        // optional build rows, then about header and three actions.
        items.add(new ItemHeader(getString(R.string.textVersion)));
        items.add(new ItemVersion("Build type", BuildType.getType(), true));

        // Production shows only the build type, for 6 items in all. Staging adds ID, branch and
        // time, for 9. Other build types also add the build name, for 10.
        if (!BuildType.isProd())
        {
            // Build info is read once per refresh and feeds every non-production row below.
            BuildInfo info = BuildInfo.Companion.get(getContext(), "teccat");

            items.add(new ItemVersion("Build ID", info.getId()));

            if (!BuildType.isStaging())
                items.add(new ItemVersion("Build Name", info.getSource()));

            items.add(new ItemVersion("Branch", info.getBranch()));
            items.add(new ItemVersion("Build Time", info.getTimeStamp()));
        }

        items.add(new ItemHeader(getString(R.string.override_textAbout)));
        // Each about row pairs its label with the Action that the click switch handles.
        items.add(new ItemAbout(getContext().getString(R.string.textImpressum), Action.IMPRINT));
        items.add(new ItemAbout(getContext().getString(R.string.textPrivacyPolicy), Action.PRIVACY_POLICY));
        items.add(new ItemAbout(getContext().getString(R.string.textFeedback), Action.FEEDBACK));

        return items;
    }

    @Override
    protected void onDestroy()
    {

    }

    //endregion
}

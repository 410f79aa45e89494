package de.brilevia.modules.webViewer;

import android.content.Context;
import android.os.Bundle;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.ui.WebViewer;
import de.brilevia.ui.activity.ControllerActivity;

import java.util.ArrayList;

/** Shows web pages in the WebViewer: one address, or a list of addresses to choose from. */
public class WebViewerModule extends AppModule
{
    public WebViewerModule(AppContext appContext)
    {
        super(appContext);
    }

    /** The page is url; urls are the addresses the viewer offers to switch between. */
    public static Bundle getArgs(String title, ArrayList<String> urls, String url)
    {
        Bundle args = new Bundle();
        args.putString("title", title);
        // The list and url keys are WebViewer's own constants, so they match what the viewer
        // reads; the title key is a plain string.
        args.putStringArrayList(WebViewer.EXTRA_URLS, urls);
        args.putString(WebViewer.EXTRA_URL, url);
        return args;
    }

    /** Shows the first of the urls. */
    public static Bundle getArgs(String title, ArrayList<String> urls)
    {
        // A null url leaves the choice of page to the viewer.
        return getArgs(title, urls, null);
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // Args must be the Bundle from getArgs; any other type fails this cast.
        ControllerActivity.show(context, WebViewer.class, (Bundle) args);
    }
}

package de.brilevia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.brilevia.app.AppContext;
import de.brilevia.modules.dev.DevConsoleScreen;
import de.brilevia.stub.StandInServer;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.CatalogActivity;
import de.brilevia.ui.WebViewer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The about screen from the main window's about button. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1000dp")
public class AboutScreenTest
{
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and stop() ends
     * that server afterwards.
     */
    private final StandInServer server = StandInServer.start();

    @After
    public void stop()
    {
        server.stop();
    }

    @Test
    public void aboutRowsAndTheirActions()
    {
        de.brilevia.config.Config config = AppContext.get(RuntimeEnvironment.getApplication()).getConfig();
        config.setServiceUrl(server.getUrl());
        CatalogActivity main = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        main.findViewById(R.id.aboutButton).performClick();
        // Runs pending main-looper work, such as the fragment transaction, so the about fragment's
        // view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup list = content(main).requireView().findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        // Only rows that the RecyclerView has laid out are its children; the tall screen from the
        // Config qualifiers lets all ten rows fit.
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(text(list.getChildAt(i)));
        assertEquals(List.of("Version", "Build type debug", "Build ID 1", "Build Name teccat", "Branch main",
                "Build Time 2026-12-12 00:00", "About", "Imprint", "Privacy policy", "Feedback"), rows);

        row(list, "Imprint").performClick();
        assertEquals(config.getImprintUrl(), loadedUrl(shadowOf(main).getNextStartedActivity()));
        row(list, "Privacy policy").performClick();
        assertEquals(config.getPrivacyPolicyUrls().get(0), loadedUrl(shadowOf(main).getNextStartedActivity()));

        row(list, "Feedback").performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertArrayEquals(new String[] { "feedback@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // without a mail app the screen stays and says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(list, "Feedback").performClick();
        // Exactly one toast: the first Feedback click found an activity and showed no toast, while
        // the second found no handler.
        assertTrue(ShadowToast.shownToastCount() == 1);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        View buildType = row(list, "Build type debug");
        // Six taps leave the about screen in place, and the seventh tap below opens the developer
        // console.
        for (int i = 0; i < 6; i++)
            tap(buildType);
        assertTrue(content(main) instanceof de.brilevia.modules.settings.ui.AboutScreen.Fragment);
        tap(buildType);
        Fragment console = content(main);
        assertTrue(console instanceof DevConsoleScreen.Fragment);
        assertEquals("Developer console", ((TextView) console.requireView().findViewById(R.id.title)).getText().toString());
    }

    static Fragment content(CatalogActivity main)
    {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The texts of the view's text views, joined by blanks. */
    static String text(View view)
    {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        // Collects non-empty texts depth first. A row made of a "Build type" view and a "debug"
        // view yields "Build type debug", and a row with no text views yields an empty string.
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty())
                    texts.add(text);
            }
        return String.join(" ", texts);
    }

    static View row(ViewGroup list, String text)
    {
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i)).equals(text))
                return list.getChildAt(i);
        // Returns the first matching row, or fails the test with the wanted text when no row
        // matches.
        throw new AssertionError("no row " + text);
    }

    static void tap(View view)
    {
        // Sends a raw down and up at the same instant and position through dispatchTouchEvent,
        // then idles the looper so any posted reaction has run before the next check.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String loadedUrl(Intent intent)
    {
        assertEquals(WebViewer.class.getName(), intent.getComponent().getClassName());
        // Builds the target activity from the intent itself, so the URL comes from what the intent
        // carries and is read back from the WebView's shadow.
        WebViewer viewer = Robolectric.buildActivity(WebViewer.class, intent).setup().get();
        return shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}

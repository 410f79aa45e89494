/*
 * Starts the app the way the launcher does and checks that the splash screen hands over to the
 * catalogue window, which fills its tile list from a StandInServer whose URL is written into the
 * app config first. Once the list has children, the server is stopped and the window's decor view
 * is drawn into a bitmap and saved as a PNG. NATIVE graphics mode is what lets that drawing
 * produce real pixels.
 */
package de.brilevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.app.AppContext;
import de.brilevia.stub.StandInServer;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.CatalogActivity;
import de.brilevia.ui.activity.SplashScreen;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The launcher opens the main window, with the start vehicle's module menu loaded from the stand-in server.
 * Run alone, it is the README's start command and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest
{
    @Test
    public void launcherOpensMainWindow() throws Exception
    {
        StandInServer server = StandInServer.start();
        // Set before any activity is created, so every load the activities start goes to this
        // server.
        AppContext.get(RuntimeEnvironment.getApplication()).getConfig().setServiceUrl(server.getUrl());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash screen only records the intent it started, so the catalogue window is then
        // built from that same intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CatalogActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        CatalogActivity main = Robolectric.buildActivity(CatalogActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.header).getVisibility());
        RecyclerView tiles = main.findViewById(R.id.recyclerView);
        // The tiles arrive asynchronously, so waitFor keeps running the main looper until the
        // first one is laid out.
        TestSupport.waitFor(() -> tiles.getChildCount() > 0);
        server.stop();

        View root = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // FileOutputStream fails if the target folder does not exist, so the test must run from a
        // directory that has one.
        try (FileOutputStream out = new FileOutputStream("target/screen.png"))
        {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

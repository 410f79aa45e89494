package de.brilevia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.brilevia.ui.CatalogActivity;

/** The launcher: it opens the main window, handing on what it was started with. */
public class SplashScreen extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, CatalogActivity.class);
        // Extras such as FRAGMENT_CLASS_KEY are passed on to the main window.
        if (getIntent().getExtras() != null)
            intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        // Finished right away, so Back from the main window does not return here.
        finish();
    }
}

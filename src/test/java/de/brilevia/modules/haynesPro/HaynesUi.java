package de.brilevia.modules.haynesPro;

import static de.brilevia.TestSupport.waitFor;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.brilevia.teccat.core.R;
import de.brilevia.ui.CatalogActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Finding what the HaynesPro screens show. */
class HaynesUi
{
    /** Waits for a dialog other than the given one and returns it. */
    static AlertDialog nextDialog(AlertDialog previous)
    {
        // Dialogs are compared by identity, so a null previous accepts any dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Lays the list out and returns its row that shows the text. */
    static View row(ViewGroup list, String text)
    {
        View row = findRow(list, text);
        if (row == null)
            throw new AssertionError("no row " + text + " in " + texts(list));
        return row;
    }

    static View findRow(ViewGroup list, String text)
    {
        // An explicit measure and layout at 1200 x 4000 px make the list create its rows. Rows
        // below that height are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 4000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text))
                return list.getChildAt(i);
        return null;
    }

    /** Opens the main window (the start vehicle's module menu) and taps the tile. */
    static ActivityController<CatalogActivity> openTile(String tile)
    {
        ActivityController<CatalogActivity> controller = Robolectric.buildActivity(CatalogActivity.class).setup();
        CatalogActivity main = controller.get();
        // The list and the tile appear only after the module menu has loaded.
        waitFor(() -> main.findViewById(R.id.recyclerView) != null && findRow(main.findViewById(R.id.recyclerView), tile) != null);
        findRow(main.findViewById(R.id.recyclerView), tile).performClick();
        return controller;
    }

    /** The texts of the visible text views below the view, in order. */
    static List<String> texts(View view)
    {
        List<String> result = new ArrayList<>();
        // Invisible and gone views give no texts, and neither do the views below them.
        if (view.getVisibility() != View.VISIBLE)
            return result;
        if (view instanceof TextView)
            result.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return result;
    }

    static String text(android.app.Activity activity, int id)
    {
        // This throws when the id does not show a text view.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }
}

package de.brilevia.ui;

import android.content.Context;

import de.brilevia.core.F;
import de.brilevia.teccat.core.R;
import de.brilevia.util.Utils;

/** A plain picker of the Eurotax graphic categories; the chosen one goes to the callback. */
public class EurotaxCategories
{
    /** The Eurotax graphics of a vehicle type: mechanics, body and interior. */
    public enum Category
    {
        Mechanics(R.string.textEurotaxMechanics),
        Body(R.string.textEurotaxBody),
        Interior(R.string.textEurotaxInterior);

        final int textId;

        Category(int textId)
        {
            this.textId = textId;
        }
    }

    /** Every vehicle type typeNr is offered the three categories. */
    public static void show(Context context, int typeNr, String title, final F.Action<Category> onSelected)
    {
        // The list follows the enum's declaration order, and which indexes the same array, so
        // reordering the enum reorders the dialog.
        final Category[] categories = Category.values();
        String[] texts = new String[categories.length];
        for (int i = 0; i < categories.length; i++)
            texts[i] = context.getString(categories[i].textId);
        // Tapping an item closes the dialog and reports its category; dismissing the dialog
        // reports nothing.
        Utils.getAlertDialogBuilder(context)
                .setTitle(title)
                .setItems(texts, (dialog, which) -> onSelected.perform(categories[which]))
                .show();
    }
}

/*
 * Shows a short toast with the added-to-basket text.
 */
package de.brilevia.tools;

import android.content.Context;
import android.widget.Toast;

import de.brilevia.teccat.core.R;

/** Short notices to the user. */
public class Notify
{
    public static void addToBasket(Context context)
    {
        Toast.makeText(context, R.string.textAddedToBasket, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Builds a confirmation dialog in which only the positive button acts: it starts the basket module
 * with no arguments, while cancel just closes the dialog.
 */
package de.brilevia.modules.basket.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import de.brilevia.app.AppContext;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.teccat.core.R;
import de.brilevia.util.Utils;

/** After an article was added to the basket: offers to go to the basket and order now. */
public class DirectOrderFragment extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return Utils.getAlertDialogBuilder(requireContext())
                .setMessage(R.string.textOrderNow)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                {
                    // The context is fetched inside the click handler; requireContext throws if
                    // the fragment is no longer attached when the button is pressed.
                    AppContext appContext = AppContext.get(requireContext());
                    BasketModule.get(appContext).start(appContext, requireContext(), null);
                })
                .create();
    }
}

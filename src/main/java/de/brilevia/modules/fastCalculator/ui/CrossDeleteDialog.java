/*
 * Shows a dialog for a calc state whose context is a cross-delete context, with the tab label as
 * title and the context's label as message. It cannot be cancelled, so it closes only through one
 * of its two buttons, which hand the accept or the cancel input to onInput.
 */
package de.brilevia.modules.fastCalculator.ui;

import android.app.AlertDialog;
import android.content.Context;

import de.brilevia.core.F;
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;
import de.brilevia.ws.v4.FastCalculator.V1.CrossDeleteDialogCalcStateContext;

/** Asks whether a removal that takes other positions along goes ahead; the answer's input is handed on. */
public class CrossDeleteDialog
{
    public CrossDeleteDialog(Context context, CalcState calcState, F.Action<CalcInput> onInput)
    {
        CrossDeleteDialogCalcStateContext dialog = (CrossDeleteDialogCalcStateContext) calcState.Context;
        new AlertDialog.Builder(context)
                .setTitle(calcState.Tab != null ? calcState.Tab.Label : null)
                .setMessage(dialog.Label)
                .setCancelable(false)
                .setPositiveButton(dialog.AcceptInput.Label, (d, w) -> onInput.perform(dialog.AcceptInput))
                .setNegativeButton(dialog.CancelInput.Label, (d, w) -> onInput.perform(dialog.CancelInput))
                .show();
    }
}

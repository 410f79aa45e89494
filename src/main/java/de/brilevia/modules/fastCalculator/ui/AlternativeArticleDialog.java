/*
 * Shows a list dialog built from its arguments: an article under "alternative_items" lists its
 * alternatives, otherwise a drop-down input under "consumable_type" or "consumable_specifications"
 * lists its items. The article wins when both kinds are present. A pick is sent as an event on the
 * activity's bus, either the chosen alternative or the input with the chosen item flagged.
 */
package de.brilevia.modules.fastCalculator.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import de.brilevia.app.AppContext;
import de.brilevia.modules.fastCalculator.events;
import de.brilevia.tools.Events;
import de.brilevia.ws.v4.FastCalculator.V1.CalcArticle;
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the alternatives of an article ("alternative_items") or the items of a consumable drop-down
 * ("consumable_specifications", "consumable_type"); a pick is sent as an event on the activity's bus.
 */
public class AlternativeArticleDialog
{
    public static class DialogFragment extends androidx.fragment.app.DialogFragment
    {
        public static void show(Context context, FragmentManager manager, Bundle args)
        {
            DialogFragment dialog = new DialogFragment();
            dialog.setArguments(args);
            dialog.show(manager, "AlternativeArticleDialog");
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            Bundle args = requireArguments();
            // The bundle needs the app's class loader to rebuild the CalcArticle and CalcInput
            // objects it holds.
            args.setClassLoader(CalcArticle.class.getClassLoader());
            CalcArticle article = args.getParcelable("alternative_items");
            // "consumable_type" is taken when present, otherwise "consumable_specifications".
            CalcInput input = args.getParcelable(args.containsKey("consumable_type") ? "consumable_type" : "consumable_specifications");
            List<String> labels = new ArrayList<>();
            String title;
            AppContext appContext = AppContext.get(requireContext());
            if (article != null)
            {
                title = article.Label;
                // Each label joins supplier name, article number, two spaces and the price
                // formatted in the configured default currency.
                if (article.Alternatives != null)
                    for (CalcArticle alternative : article.Alternatives)
                        labels.add(alternative.SupplierName + " " + alternative.EArtNr + "  " + appContext.getCurrencyFormatter()
                                .format(alternative.Price, appContext.getConfig().getDefaultCurrencyCode()));
            }
            else
            {
                title = input != null ? input.Label : null;
                if (input != null && input.DropDownItems != null)
                    for (int i = 0; i < input.DropDownItems.size(); i++)
                        labels.add(input.DropDownItems.get(i).Label);
            }
            // The picked index matches the source list because labels are added in the same order
            // as the alternatives or drop-down items.
            return new AlertDialog.Builder(requireContext()).setTitle(title)
                    .setItems(labels.toArray(new String[0]), (d, which) -> onPicked(article, input, which))
                    .create();
        }

        void onPicked(CalcArticle article, CalcInput input, int which)
        {
            Events bus = Events.getEvents(requireActivity());
            if (article != null)
                bus.onEvent(this, new events.AddAlternativeArticleEventArgs(article.Alternatives.get(which)));
            else
            {
                // Exactly the picked item ends up selected: picking the second of three gives
                // false, true, false; the input is changed in place before it is sent.
                for (int i = 0; i < input.DropDownItems.size(); i++)
                    input.DropDownItems.get(i).IsSelected = i == which;
                bus.onEvent(this, new events.SelectCalcDropDown(input));
            }
        }
    }
}

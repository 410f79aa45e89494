/*
 * Binds the calculation grid's rows to a recycled item layout and routes each row's buttons,
 * inputs and check box to the callbacks held in an ActionsRepository. setItems swaps the row list
 * and redraws. getView first hides every optional control, then shows and wires only those the
 * row's type needs, with bind, input and button filling the shared parts. Edits leave the grid as
 * CalcInput objects whose Value is overwritten before they are handed to submitInput.
 */
package de.brilevia.modules.fastCalculator.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.modules.fastCalculator.ui.models.ActionsRepository;
import de.brilevia.modules.fastCalculator.ui.models.FastCalculationItems;
import de.brilevia.object.Article;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.V1.CalcArticle;
import de.brilevia.ws.v4.FastCalculator.V1.CalcCalculable;
import de.brilevia.ws.v4.FastCalculator.V1.CalcConsumable;
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput;
import de.brilevia.ws.v4.FastCalculator.V1.CalcRepairTime;
import de.brilevia.ws.v4.FastCalculator.V1.CalcSelectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The calculation grid: a row per article, consumable, repair time or overlay selection item. Quantity and price
 * are sent when the keyboard's done key is pressed; the row buttons call the screen's actions.
 */
public class FastCalculationAdapter extends BaseAdapter
{
    private final AppContext appContext;
    private final Context context;
    private final String currency;
    /**
     * Starts as an empty repository rather than null, so rows can be drawn before setActions is
     * called. The click lambdas read this field at click time, so a later setActions also takes
     * effect on rows already shown.
     */
    private ActionsRepository actions = new ActionsRepository();
    private List<FastCalculationItems.Item> items = new ArrayList<>();

    public FastCalculationAdapter(AppContext appContext, Context context, AndroidAware androidAware)
    {
        this.appContext = appContext;
        this.context = context;
        // Looked up once; every row's total is formatted in this currency.
        currency = appContext.getConfig().getDefaultCurrencyCode();
    }

    public void setActions(ActionsRepository actions)
    {
        this.actions = actions;
    }

    public void setItems(List<FastCalculationItems.Item> items, boolean isRemoval)
    {
        // A null list is kept as an empty one, so getCount and getItem never see null.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public FastCalculationItems.Item getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position serves as the id, so ids do not follow a row across setItems.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // A recycled view keeps the listeners and visibility of the row it showed before.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.fast_calculator_item, parent, false);
        // This reset is needed for recycled views: without it, a consumable row reused for a
        // repair time would still show its choice buttons, and a selection row's check box would
        // linger on a calculable row.
        for (int id : new int[] { R.id.fcItemCheck, R.id.fcItemInputs, R.id.fcItemAlternatives, R.id.fcItemLabelChoice,
                R.id.fcItemSpecification, R.id.fcItemDetail, R.id.fcItemRemove })
            F.setViewVisibility(Utils.ViewHolder.get(view, id), false);
        FastCalculationItems.Item item = getItem(position);
        if (item instanceof FastCalculationItems.ArticleItem)
        {
            FastCalculationItems.ArticleItem articleItem = (FastCalculationItems.ArticleItem) item;
            CalcArticle article = articleItem.article;
            // The info line joins supplier and article number with a space; for example, supplier
            // A and number 42 give "A 42".
            bind(view, article.Label, article.SupplierName + " " + article.EArtNr, article);
            if (!F.isNullOrEmpty(article.Alternatives))
                button(view, R.id.fcItemAlternatives, null, () -> F.Actions.perform(actions.onAlternativeParts, articleItem));
            button(view, R.id.fcItemDetail, null, () -> F.Actions.perform(actions.onArticleDetail, toArticle(article)));
            // Removal is sent as the article's own RemoveInput through submitInput, unlike
            // consumables and repair times, which report through their own callbacks with action
            // DELETE.
            button(view, R.id.fcItemRemove, null, () -> F.Actions.perform(actions.submitInput, article.RemoveInput));
        }
        else if (item instanceof FastCalculationItems.ConsumableItem)
        {
            FastCalculationItems.ConsumableItem consumableItem = (FastCalculationItems.ConsumableItem) item;
            CalcConsumable consumable = consumableItem.consumable;
            // The specification's value doubles as the info line; with no specification input,
            // null is passed as info.
            bind(view, consumable.Label, consumable.SpecificationInput != null ? consumable.SpecificationInput.Value : null, consumable);
            // button titles these with the input's label and current value, so a changed value
            // shows only once the row is drawn again.
            button(view, R.id.fcItemLabelChoice, consumable.LabelInput, () -> F.Actions.perform(actions.onConsumableDropDown, consumable.LabelInput));
            button(view, R.id.fcItemSpecification, consumable.SpecificationInput,
                    () -> F.Actions.perform(actions.onConsumableDropDown, consumable.SpecificationInput));
            button(view, R.id.fcItemRemove, null, () ->
            {
                // The item is marked DELETE before the callback so the handler can tell a removal
                // from a SELECT; the mark stays on the item afterwards.
                consumableItem.action = FastCalculationItems.EAction.DELETE;
                F.Actions.perform(actions.onConsumable, consumableItem);
            });
        }
        else if (item instanceof FastCalculationItems.RepairTimeItem)
        {
            FastCalculationItems.RepairTimeItem repairTimeItem = (FastCalculationItems.RepairTimeItem) item;
            CalcRepairTime repairTime = repairTimeItem.repairTime;
            bind(view, repairTime.Label, null, repairTime);
            button(view, R.id.fcItemRemove, null, () ->
            {
                repairTimeItem.action = FastCalculationItems.EAction.DELETE;
                F.Actions.perform(actions.onRepairTime, repairTimeItem);
            });
        }
        else
        {
            // Precondition: any row that is not an article, consumable or repair time must be an
            // AdditionalItem or FollowUpItem, because any other type fails this cast.
            CalcSelectionItem selectionItem = item instanceof FastCalculationItems.AdditionalItem
                    ? ((FastCalculationItems.AdditionalItem) item).selectionItem : ((FastCalculationItems.FollowUpItem) item).selectionItem;
            // With no calculable there is no total, and the inputs stay hidden from the reset
            // above.
            bind(view, selectionItem.Label, null, null);
            CheckBox check = Utils.ViewHolder.get(view, R.id.fcItemCheck);
            // A null IsSelected counts as unchecked.
            check.setChecked(Boolean.TRUE.equals(selectionItem.IsSelected));
            F.setViewVisibility(check, true);
            // Only the item is reported. The box's new checked state is not passed on, and the
            // item's IsSelected still holds the old value when the callback runs.
            check.setOnClickListener(v ->
            {
                if (item instanceof FastCalculationItems.AdditionalItem)
                    F.Actions.perform(actions.onAdditionalWork, (FastCalculationItems.AdditionalItem) item);
                else
                    F.Actions.perform(actions.onFollowUpWork, (FastCalculationItems.FollowUpItem) item);
            });
        }
        return view;
    }

    /** Label, info line, total, and the quantity and price inputs of a calculable position. */
    void bind(View view, String label, String info, CalcCalculable calculable)
    {
        ((TextView) Utils.ViewHolder.get(view, R.id.fcItemLabel)).setText(label);
        F.setTextOrHide(Utils.ViewHolder.get(view, R.id.fcItemInfo), info);
        F.setTextOrHide(Utils.ViewHolder.get(view, R.id.fcItemTotal),
                calculable != null ? appContext.getCurrencyFormatter().format(calculable.TotalPrice, currency) : null);
        if (calculable == null)
            return;
        F.setViewVisibility(Utils.ViewHolder.get(view, R.id.fcItemInputs), true);
        input(Utils.ViewHolder.get(view, R.id.fcItemQuantity), calculable.QuantityInput);
        input(Utils.ViewHolder.get(view, R.id.fcItemPrice), calculable.PriceInput);
    }

    /** An input's value; the done key sends the typed value. */
    void input(EditText edit, CalcInput input)
    {
        // A position without this input hides the field.
        F.setViewVisibility(edit, input != null);
        if (input == null)
            return;
        edit.setHint(input.Label);
        // When the row is drawn again, this overwrites any text that was typed but not confirmed
        // with the done key.
        edit.setText(input.Value);
        edit.setOnEditorActionListener((v, actionId, event) ->
        {
            // Only the done key sends; for other actions it returns false and leaves them to the
            // default handling.
            if (actionId != EditorInfo.IME_ACTION_DONE)
                return false;
            // The typed text is written into the row's CalcInput before sending, so the model
            // holds the new value whatever the submit does.
            input.Value = v.getText().toString();
            F.Actions.perform(actions.submitInput, input);
            return true;
        });
    }

    /** Shows the button, titled with the input's value when one is given, else with its own text. */
    void button(View view, int id, CalcInput input, Runnable onClick)
    {
        Button button = Utils.ViewHolder.get(view, id);
        // For example, label L with a null value gives "L: -".
        if (input != null)
            button.setText(input.Label + ": " + F.defaultIfNull(input.Value, "-"));
        button.setOnClickListener(v -> onClick.run());
        F.setViewVisibility(button, true);
    }

    /** The catalogue article of a calculation article, for its detail. */
    static Article toArticle(CalcArticle calcArticle)
    {
        Article article = new Article();
        // Only number, label and supplier are carried over; every other Article field keeps its
        // default.
        article.EArtNr = calcArticle.EArtNr;
        article.ArtBez = calcArticle.Label;
        article.EinspBez = calcArticle.SupplierName;
        return article;
    }
}

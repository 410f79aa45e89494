/*
 * Builds the grid's row lists from the screen's State anew on every call, with nothing cached. The
 * article, consumable and repair-time lists come from the Calculation state's context; the
 * additional-work and follow-up lists come from the overlay states' selections. A missing state,
 * or a context of the wrong type, falls back to an empty context or a null selection list instead
 * of failing.
 */
package de.brilevia.modules.fastCalculator.ui.models;

import android.content.Context;

import de.brilevia.core.F;
import de.brilevia.modules.fastCalculator.Helper;
import de.brilevia.modules.fastCalculator.ui.FastCalculation;
import de.brilevia.ws.v4.FastCalculator.V1.AdditionalWorkCalcState;
import de.brilevia.ws.v4.FastCalculator.V1.AdditionalWorkCalcStateContext;
import de.brilevia.ws.v4.FastCalculator.V1.CalcSelection;
import de.brilevia.ws.v4.FastCalculator.V1.CalcSelectionItem;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;
import de.brilevia.ws.v4.FastCalculator.V1.CalculationCalcStateContext;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcState;
import de.brilevia.ws.v4.FastCalculator.V1.FollowupWorkCalcState;
import de.brilevia.ws.v4.FastCalculator.V1.FollowupWorkCalcStateContext;

import java.util.ArrayList;
import java.util.List;

/** The grid rows of each category, read from the calculation that the screen's state holds. */
public class ItemLists
{
    private final FastCalculation.State state;

    /**
     * The context argument is not kept; only the state is read.
     */
    public ItemLists(Context context, FastCalculation.State state)
    {
        this.state = state;
    }

    /** The Calculation state's positions, or an empty context when there is none. */
    CalculationCalcStateContext getCalculation()
    {
        // With no Param, the Calculation state is not looked up at all.
        CalcState calculation = state.Param != null ? Helper.getCalcState(state.Param.CalcCmdOut, ECalcState.Calculation) : null;
        // A context of any other type is treated like having no calculation.
        return calculation != null && calculation.Context instanceof CalculationCalcStateContext
                ? (CalculationCalcStateContext) calculation.Context : new CalculationCalcStateContext();
    }

    public List<FastCalculationItems.Item> getArticleItems()
    {
        return F.translateNotNull(getCalculation().Articles, FastCalculationItems.ArticleItem::new);
    }

    public List<FastCalculationItems.Item> getConsumableItems()
    {
        // New wrappers are built on every call, so an action set on an earlier ConsumableItem is
        // not carried into this list.
        return F.translateNotNull(getCalculation().Consumables, FastCalculationItems.ConsumableItem::new);
    }

    public List<FastCalculationItems.Item> getRepairtimeItems()
    {
        return F.translateNotNull(getCalculation().RepairTimes, FastCalculationItems.RepairTimeItem::new);
    }

    /** The items of the additional-work overlay's selections while it is active. */
    public List<FastCalculationItems.Item> getAdditionalItems()
    {
        AdditionalWorkCalcState overlay = state.getAdditionalWorkCalcState();
        // The overlay counts only when its context is the additional-work type; otherwise
        // selections stays null.
        List<CalcSelection> selections = overlay != null && overlay.Context instanceof AdditionalWorkCalcStateContext
                ? ((AdditionalWorkCalcStateContext) overlay.Context).AdditionalWork : null;
        return F.translateNotNull(getSelectionItems(selections), FastCalculationItems.AdditionalItem::new);
    }

    /** The items of the follow-up-work overlay's selections while it is active. */
    public List<FastCalculationItems.Item> getFollowUpItems()
    {
        FollowupWorkCalcState overlay = state.getFollowUpWorkCalcState();
        // As with additional work, a context of another type leaves selections null.
        List<CalcSelection> selections = overlay != null && overlay.Context instanceof FollowupWorkCalcStateContext
                ? ((FollowupWorkCalcStateContext) overlay.Context).FollowupWork : null;
        return F.translateNotNull(getSelectionItems(selections), FastCalculationItems.FollowUpItem::new);
    }

    /**
     * Returns a new list on each call; a null selection list gives an empty list.
     */
    static List<CalcSelectionItem> getSelectionItems(List<CalcSelection> selections)
    {
        List<CalcSelectionItem> items = new ArrayList<>();
        if (selections != null)
            for (CalcSelection selection : selections)
                F.addAll(selection.Items, items);
        return items;
    }
}

/*
 * Wraps each kind of calculation entry in its own Item subclass so the grid can tell rows apart
 * with instanceof. Each subclass holds one service object; consumable and repair-time rows also
 * carry a mutable action that the grid sets before reporting them.
 */
package de.brilevia.modules.fastCalculator.ui.models;

import de.brilevia.ws.v4.FastCalculator.V1.CalcArticle;
import de.brilevia.ws.v4.FastCalculator.V1.CalcConsumable;
import de.brilevia.ws.v4.FastCalculator.V1.CalcRepairTime;
import de.brilevia.ws.v4.FastCalculator.V1.CalcSelectionItem;

/** The rows of the calculation grid. */
public class FastCalculationItems
{
    /** What a consumable or repair-time row asks for. */
    public enum EAction
    {
        SELECT, DELETE
    }

    /**
     * Has no members; it only serves as the common type of the grid's row list.
     */
    public static class Item
    {
    }

    public static class ArticleItem extends Item
    {
        public CalcArticle article;

        public ArticleItem(CalcArticle article)
        {
            this.article = article;
        }
    }

    public static class ConsumableItem extends Item
    {
        /**
         * Null until set; the adapter sets it to DELETE just before calling onConsumable.
         */
        public EAction action;
        public CalcConsumable consumable;

        public ConsumableItem(CalcConsumable consumable)
        {
            this.consumable = consumable;
        }
    }

    public static class RepairTimeItem extends Item
    {
        /**
         * Null until set; the adapter sets it to DELETE just before calling onRepairTime.
         */
        public EAction action;
        public CalcRepairTime repairTime;

        public RepairTimeItem(CalcRepairTime repairTime)
        {
            this.repairTime = repairTime;
        }
    }

    /**
     * Additional and follow-up rows hold the same service type but are separate classes, so the
     * grid reports them to different callbacks.
     */
    public static class AdditionalItem extends Item
    {
        public CalcSelectionItem selectionItem;

        public AdditionalItem(CalcSelectionItem selectionItem)
        {
            this.selectionItem = selectionItem;
        }
    }

    public static class FollowUpItem extends Item
    {
        public CalcSelectionItem selectionItem;

        public FollowUpItem(CalcSelectionItem selectionItem)
        {
            this.selectionItem = selectionItem;
        }
    }
}

package de.brilevia.modules.fastCalculator;

import de.brilevia.modules.fastCalculator.repository.data.CalculationCategory;
import de.brilevia.ws.v4.FastCalculator.V1.CalcArticle;
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcState;

/** The fast calculator's events on the activity's bus (Events.getEvents(context)). */
public class events
{
    /** A side panel asks for the whole calculation. */
    public static class CalculationAllCategorySelected
    {
    }

    /** A side panel asks for one category. */
    public static class CalculationCategorySelected
    {
        /**
         * Helper.getCategory turns a null here into All.
         */
        public CalculationCategory CalcResultType;

        public CalculationCategorySelected(CalculationCategory calcResultType)
        {
            CalcResultType = calcResultType;
        }
    }

    /** A side panel opened an overlay state. */
    public static class CalculationOverlayStateSelected
    {
        /**
         * Helper.getCategory maps this to the category that shows it.
         */
        public ECalcState CalcState;

        public CalculationOverlayStateSelected(ECalcState calcState)
        {
            CalcState = calcState;
        }
    }

    /** The active state of a reply that was shown. */
    public static class CalcStateReceivedEventArgs
    {
        /**
         * CalculationSummary refreshes its total whenever this event arrives.
         */
        public CalcState State;

        public CalcStateReceivedEventArgs(CalcState state)
        {
            State = state;
        }
    }

    /** An alternative was picked for an article; its ReplaceInput replaces the article. */
    public static class AddAlternativeArticleEventArgs
    {
        /**
         * The picked alternative itself, not the article it replaces.
         */
        public CalcArticle Article;

        public AddAlternativeArticleEventArgs(CalcArticle article)
        {
            Article = article;
        }
    }

    /** A drop-down item was picked: the input with that item flagged IsSelected. */
    public static class SelectCalcDropDown
    {
        /**
         * The whole input is sent. The picked item is the one flagged IsSelected, and all others
         * are cleared.
         */
        public CalcInput Item;

        public SelectCalcDropDown(CalcInput item)
        {
            Item = item;
        }
    }

    /** An input's value was changed. */
    public static class OnInputChanged
    {
        /**
         * Set by the sender after construction, since there is no constructor that takes it.
         */
        public CalcInput Item;
    }

    /** The calculation is shown as a whole again (an overlay ended). */
    public static class CalculationOverlayFinished
    {
    }

    /** A category other than All is shown. */
    public static class CalcCategoryDisplayedEventArgs
    {
        public CalculationCategory Category;

        public CalcCategoryDisplayedEventArgs(CalculationCategory category)
        {
            Category = category;
        }
    }
}

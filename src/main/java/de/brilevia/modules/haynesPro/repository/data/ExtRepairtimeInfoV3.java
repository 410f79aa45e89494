package de.brilevia.modules.haynesPro.repository.data;

import de.brilevia.data.CheckableItem;

import java.util.List;

/** An included or follow-up work of a repair-time node; value in hundredths of an hour. */
public class ExtRepairtimeInfoV3 extends CheckableItem
{
    /**
     * Works are matched across copies by awNumber; see CostEstimateState.process.
     */
    public String awNumber;
    public String description;
    /**
     * 120 means 1.2 hours; boxed, so it may be null.
     */
    public Integer value;
    public List<ExtGeneralArticleV2> generalArticles;
    /** Client side: the price of this work, set after pricing. */
    public ExtRepairtimesBasketItemV3 RepairtimesBasketItemV3;
}

package de.brilevia.modules.haynesPro.repository.data;

import de.brilevia.data.CheckableItem;

import java.util.List;

/** A node of the repair-time tree: a group (with RepairtimeNodeV3s) or a repair task (awNumber, value in hundredths of an hour). */
public class ExtRepairtimeNodeV3 extends CheckableItem
{
    /**
     * The id is how CostEstimateState finds its stored copy of a node.
     */
    public String id;
    public String awNumber;
    public String description;
    public Integer value;
    public List<ExtGeneralArticleV2> genarts;
    /**
     * The children of a group; a repair task has awNumber and value instead.
     */
    public List<ExtRepairtimeNodeV3> RepairtimeNodeV3s;
    public ExtRepairtimeInfoGroupV3 RepairtimeInfoGroupV3;
    /** Client side: the price of this task, set after pricing. */
    public ExtRepairtimesBasketItemV3 RepairtimesBasketItemV3;
}

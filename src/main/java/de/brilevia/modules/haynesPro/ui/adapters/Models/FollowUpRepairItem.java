package de.brilevia.modules.haynesPro.ui.adapters.Models;

import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV2;

/** A follow-up repair of a task (tickable, with its time). */
public class FollowUpRepairItem extends ContentItem
{
    /**
     * Ticking the row sets this node's tick; the owner is told with a null TaskItem.
     */
    public final ExtRepairtimeNodeV2 RepairTimeNodeV2;

    public FollowUpRepairItem(String section, int depth, ExtRepairtimeNodeV2 repairTimeNodeV2)
    {
        super(section, depth);
        RepairTimeNodeV2 = repairTimeNodeV2;
    }
}

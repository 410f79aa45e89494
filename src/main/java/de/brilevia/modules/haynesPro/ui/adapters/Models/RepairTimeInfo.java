/*
 * Adapts a repair-time work to Checkable by forwarding isChecked and setChecked to
 * RepairtimeInfoV3, so the tick lives in the work object and not in this wrapper. Type records
 * whether the work came from the node's included list or its follow-up list, and RepairtimeNodeV3
 * keeps the owning node alongside the work.
 */
package de.brilevia.modules.haynesPro.ui.adapters.Models;

import de.brilevia.data.Checkable;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeInfoV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV3;

/** A work of a repair-time node, shown under the node. */
public class RepairTimeInfo implements Checkable
{
    public final ExtRepairtimeInfoV3 RepairtimeInfoV3;
    public final RepairTimeInfoType Type;
    public final ExtRepairtimeNodeV3 RepairtimeNodeV3;

    public RepairTimeInfo(ExtRepairtimeInfoV3 repairtimeInfoV3, RepairTimeInfoType type, ExtRepairtimeNodeV3 repairtimeNodeV3)
    {
        RepairtimeInfoV3 = repairtimeInfoV3;
        Type = type;
        RepairtimeNodeV3 = repairtimeNodeV3;
    }

    @Override
    public boolean isChecked()
    {
        return RepairtimeInfoV3.isChecked();
    }

    @Override
    public boolean setChecked(boolean checked)
    {
        return RepairtimeInfoV3.setChecked(checked);
    }
}

package de.brilevia.data;

import java.io.Serializable;
import java.util.Collection;

/** The base of the tickable data items. */
public class CheckableItem implements Checkable, Serializable
{
    /**
     * An item starts unticked.
     */
    private boolean checked;

    @Override
    public boolean isChecked()
    {
        return checked;
    }

    @Override
    public boolean setChecked(boolean checked)
    {
        // Compared before the field is overwritten, so callers can skip updates when nothing
        // changed.
        boolean changed = this.checked != checked;
        this.checked = checked;
        return changed;
    }

    /** True if all items are ticked, false if none is; null when mixed or empty. */
    public static Boolean getCheckedStatus(Collection<? extends Checkable> items)
    {
        if (items == null || items.isEmpty())
            return null;
        int checked = 0;
        for (Checkable item : items)
            if (item.isChecked())
                checked++;
        // Example with three items: 3 ticked gives TRUE, 0 gives FALSE, 1 or 2 give null.
        return checked == items.size() ? Boolean.TRUE : checked == 0 ? Boolean.FALSE : null;
    }
}

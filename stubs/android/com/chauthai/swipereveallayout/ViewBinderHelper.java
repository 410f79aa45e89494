// Stand-in for the SwipeRevealLayout library (com.chauthai.swipereveallayout), which no registry here serves.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Keeps the open/closed state of recycled SwipeRevealLayout rows by item id; optionally only one row open. */
public class ViewBinderHelper
{
    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    /**
     * Unlike the library's helper, this stub has no saving of states, swipe locking, or opening
     * and closing by id.
     */
    public void setOpenOnlyOne(boolean openOnlyOne)
    {
        this.openOnlyOne = openOnlyOne;
    }

    /** Ties the row to the item id and shows the state last known for that id. */
    public void bind(SwipeRevealLayout layout, String id)
    {
        layouts.values().remove(layout); // the recycled row no longer shows its former item
        layouts.put(id, layout);
        layout.binder = null;
        if (openIds.contains(id))
            layout.open(false);
        else
            layout.close(false);
        layout.binder = this;
    }

    void onStateChanged(SwipeRevealLayout layout, boolean open)
    {
        String id = null;
        for (Map.Entry<String, SwipeRevealLayout> e : layouts.entrySet())
            if (e.getValue() == layout)
                id = e.getKey();
        if (id == null)
            return;
        if (!open)
        {
            openIds.remove(id);
            return;
        }
        if (openOnlyOne)
        {
            for (String other : new HashSet<>(openIds))
            {
                SwipeRevealLayout l = layouts.get(other);
                if (l != null && l != layout)
                    l.close(true);
                openIds.remove(other);
            }
        }
        openIds.add(id);
    }
}

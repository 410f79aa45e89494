package de.brilevia.modules.haynesPro.repository.data.state;

import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeInfoV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV3;
import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The nodes whose ticks were changed in the cost estimate (deleted jobs, ticked follow-up works). */
public class CostEstimateState implements Serializable
{
    /**
     * Package-private: callers go through process and getMergedData.
     */
    List<ExtRepairtimeNodeV3> nodes = new ArrayList<>();

    /**
     * Linear search; the first node with an equal id wins.
     */
    ExtRepairtimeNodeV3 find(String id)
    {
        for (ExtRepairtimeNodeV3 node : nodes)
            if (Utils.nullSafeEquals(node.id, id))
                return node;
        return null;
    }

    /** Stores the node, or copies its tick onto the stored node with the same id. */
    public void process(ExtRepairtimeNodeV3 node)
    {
        // The first node stored for an id stays stored. A later node with that id only passes on
        // its tick, so any other change on it is not kept.
        ExtRepairtimeNodeV3 stored = find(node.id);
        if (stored == null)
            nodes.add(node);
        else
            stored.setChecked(node.isChecked());
    }

    /** Makes sure the node is stored, then copies the follow-up work's tick onto the stored node's one (by awNumber). */
    public void process(ExtRepairtimeInfoV3 info, ExtRepairtimeNodeV3 node)
    {
        // The passed node is stored only if its id is new. A stored node keeps all its own ticks
        // except those of the matching follow-up works.
        ExtRepairtimeNodeV3 stored = find(node.id);
        if (stored == null)
            nodes.add(stored = node);
        // Only follow-up works are matched, and every one with the same awNumber takes the tick.
        if (stored.RepairtimeInfoGroupV3 != null && stored.RepairtimeInfoGroupV3.followUpWorkList != null)
            for (ExtRepairtimeInfoV3 item : stored.RepairtimeInfoGroupV3.followUpWorkList)
                if (Utils.nullSafeEquals(item.awNumber, info.awNumber))
                    item.setChecked(info.isChecked());
    }

    /** The input nodes, each replaced by its stored node, followed by the stored nodes not in the input; null if both are empty. */
    public List<ExtRepairtimeNodeV3> getMergedData(List<ExtRepairtimeNodeV3> data)
    {
        // Returns null, not an empty list, when there is neither input nor stored data.
        if (data == null && nodes.isEmpty())
            return null;
        List<ExtRepairtimeNodeV3> result = new ArrayList<>();
        if (data != null)
            for (ExtRepairtimeNodeV3 node : data)
            {
                ExtRepairtimeNodeV3 stored = find(node.id);
                result.add(stored != null ? stored : node);
            }
        for (ExtRepairtimeNodeV3 node : nodes)
            if (!result.contains(node))
                result.add(node);
        return result;
    }
}

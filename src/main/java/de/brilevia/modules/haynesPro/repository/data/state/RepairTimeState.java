package de.brilevia.modules.haynesPro.repository.data.state;

import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeTypeV2;

import java.io.Serializable;
import java.util.List;

/** The repair times chosen for a vehicle: one node with its children, or the collected nodes; and the cost estimate's changes. */
public class RepairTimeState implements Serializable
{
    public ExtRepairtimeNodeV3 Node;
    /**
     * Used in place of Node when several nodes are collected.
     */
    public List<ExtRepairtimeNodeV3> Nodes;
    public ExtRepairtimeTypeV2 RepairTimesType;
    /**
     * Created with the state, so process can be called at once; serialized along with it.
     */
    public CostEstimateState CostEstimate = new CostEstimateState();
}

package de.brilevia.modules.haynesPro.repository.data;

import java.io.Serializable;
import java.util.List;

/** The works included in a repair-time node and the follow-up works that may be added. */
public class ExtRepairtimeInfoGroupV3 implements Serializable
{
    public List<ExtRepairtimeInfoV3> includedList;
    /**
     * Only the ticks of these works are copied by CostEstimateState; the included list is left as
     * it is.
     */
    public List<ExtRepairtimeInfoV3> followUpWorkList;
}

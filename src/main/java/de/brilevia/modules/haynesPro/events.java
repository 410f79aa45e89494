/*
 * Plain event payloads for the HaynesPro views, each holding final references set once by its
 * constructor. CostEstimateCleared carries no data, so its type alone is the signal.
 */
package de.brilevia.modules.haynesPro;

import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeInfoV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV3;

/** The events of the HaynesPro views of one vehicle (see HaynesProModule.getEvents). */
public class events
{
    public static class ExtRepairtimeNodeV3_SelectedChanged
    {
        public final ExtRepairtimeNodeV3 RepairtimeNodeV3;

        public ExtRepairtimeNodeV3_SelectedChanged(ExtRepairtimeNodeV3 repairtimeNodeV3)
        {
            RepairtimeNodeV3 = repairtimeNodeV3;
        }
    }

    public static class ExtRepairtimeInfoV3_SelectedChanged
    {
        public final ExtRepairtimeInfoV3 RepairtimeInfoV3;
        public final ExtRepairtimeNodeV3 RepairtimeNodeV3;

        /**
         * The owning node travels with the work because CostEstimateState.process(info, node)
         * finds the stored node by its id before copying the work's tick.
         */
        public ExtRepairtimeInfoV3_SelectedChanged(ExtRepairtimeInfoV3 repairtimeInfoV3, ExtRepairtimeNodeV3 repairtimeNodeV3)
        {
            RepairtimeInfoV3 = repairtimeInfoV3;
            RepairtimeNodeV3 = repairtimeNodeV3;
        }
    }

    public static class CostEstimateCleared
    {
    }
}

package de.brilevia.modules.fastCalculator;

import de.brilevia.modules.fastCalculator.repository.data.CalculationCategory;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcState;

/** Look-ups in a calculation reply. */
public class Helper
{
    /** The state of that type in the reply, or null. */
    public static CalcState getCalcState(ExecuteCalcCmdOut_V1 out, ECalcState type)
    {
        // Any null input gives null rather than an exception.
        if (out == null || out.CalcStates == null || type == null)
            return null;
        // When several states share the type, the first one in the list wins.
        for (CalcState state : out.CalcStates)
            if (state.Type == type)
                return state;
        return null;
    }

    /** The category a summary entry names; All when none. */
    public static CalculationCategory getCategory(CalculationCategory type)
    {
        return type != null ? type : CalculationCategory.All;
    }

    /** The category that shows an overlay state: additional work, follow-up work, else All. */
    public static CalculationCategory getCategory(ECalcState state)
    {
        // Only these two overlay states have a category of their own.
        if (state == ECalcState.AdditionalWork)
            return CalculationCategory.Additional;
        if (state == ECalcState.FollowupWork)
            return CalculationCategory.FollowUps;
        return CalculationCategory.All;
    }
}

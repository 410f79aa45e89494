/*
 * A parcelable holder for the vehicle and the latest calculation reply, passed from the module
 * start into the summary screen. Callers replace CalcCmdOut after each server reply, and the
 * getters look up the active, overlay and dialog states by type in that reply through
 * Helper.getCalcState, returning null while there is no reply.
 */
package de.brilevia.modules.fastCalculator;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.data.TMA_State;
import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;
import de.brilevia.ws.v4.FastCalculator.V1.CalcStateButton;

import java.util.List;

/** The fast calculator's parameter: the vehicle and the calculation's last reply. */
public class ModuleParam implements Parcelable
{
    public Integer KTypNr;
    public TMA_State TmaState;
    public ExecuteCalcCmdOut_V1 CalcCmdOut;

    public ModuleParam()
    {
    }

    /**
     * Fields are read in the order writeToParcel writes them: KTypNr, TmaState, CalcCmdOut;
     * changing one order without the other mixes up the values.
     */
    protected ModuleParam(Parcel in)
    {
        KTypNr = Utils.readFromParcel(in, Integer.class);
        TmaState = Utils.readFromParcel(in, TMA_State.class);
        CalcCmdOut = Utils.readFromParcel(in, ExecuteCalcCmdOut_V1.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must keep the same order as the parcel constructor.
        Utils.writeToParcel(dest, KTypNr);
        Utils.writeToParcel(dest, TmaState);
        Utils.writeToParcel(dest, CalcCmdOut);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<ModuleParam> CREATOR = new Creator<ModuleParam>()
    {
        public ModuleParam createFromParcel(Parcel in)
        {
            return new ModuleParam(in);
        }

        public ModuleParam[] newArray(int size)
        {
            return new ModuleParam[size];
        }
    };

    public Integer getKtypNr()
    {
        return KTypNr;
    }

    public CalcState getActiveCalcState()
    {
        // The reply names the active state only by type; Helper finds the matching entry in
        // CalcStates, and the result is null when there is no reply, no match or no type.
        return CalcCmdOut != null ? Helper.getCalcState(CalcCmdOut, CalcCmdOut.ActiveCalcState) : null;
    }

    public CalcState getActiveOverlayCalcState()
    {
        return CalcCmdOut != null ? Helper.getCalcState(CalcCmdOut, CalcCmdOut.ActiveOverlayCalcState) : null;
    }

    public CalcState getActiveDialogCalcState()
    {
        return CalcCmdOut != null ? Helper.getCalcState(CalcCmdOut, CalcCmdOut.ActiveDialogCalcState) : null;
    }

    public List<CalcStateButton> getActiveOverlayCalcStateButtons()
    {
        CalcState overlay = getActiveOverlayCalcState();
        // Null when no overlay state is active.
        return overlay != null ? overlay.Buttons : null;
    }
}

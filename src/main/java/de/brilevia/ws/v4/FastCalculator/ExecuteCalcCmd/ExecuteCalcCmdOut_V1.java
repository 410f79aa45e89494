/*
 * Carries the server's reply to a fast-calculator command: the calculation's id and ETag, its list
 * of states and three enum markers. ClickButtonCmd_V2 parses a whole reply body into it through
 * the wire Gson. The object can also go through a Parcel, whose read order mirrors its write
 * order.
 */
package de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcState;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a calculation command: the calculation's states and which of them is active, shown as overlay and
 * shown as dialog.
 */
public class ExecuteCalcCmdOut_V1 implements Parcelable, Serializable
{
    public String CalcId;
    public String ETag;
    public List<CalcState> CalcStates;
    /**
     * The wire Gson's $type handling skips enums, so Gson writes these three markers by constant
     * name and reads an unknown name as null.
     */
    public ECalcState ActiveCalcState;
    public ECalcState ActiveOverlayCalcState;
    public ECalcState ActiveDialogCalcState;

    public ExecuteCalcCmdOut_V1()
    {
    }

    /**
     * Read in writeToParcel's order: CalcId, ETag, CalcStates, then the three markers. Changing
     * one method alone shifts every later field.
     */
    protected ExecuteCalcCmdOut_V1(Parcel in)
    {
        CalcId = Utils.readFromParcel(in, String.class);
        ETag = Utils.readFromParcel(in, String.class);
        CalcStates = Utils.readFromParcel(in, CalcState.class);
        ActiveCalcState = Utils.readFromParcel(in, ECalcState.class);
        ActiveOverlayCalcState = Utils.readFromParcel(in, ECalcState.class);
        ActiveDialogCalcState = Utils.readFromParcel(in, ECalcState.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, CalcId);
        Utils.writeToParcel(dest, ETag);
        Utils.writeToParcel(dest, CalcStates);
        Utils.writeToParcel(dest, ActiveCalcState);
        Utils.writeToParcel(dest, ActiveOverlayCalcState);
        Utils.writeToParcel(dest, ActiveDialogCalcState);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<ExecuteCalcCmdOut_V1> CREATOR = new Creator<ExecuteCalcCmdOut_V1>()
    {
        @Override
        public ExecuteCalcCmdOut_V1 createFromParcel(Parcel in)
        {
            return new ExecuteCalcCmdOut_V1(in);
        }

        @Override
        public ExecuteCalcCmdOut_V1[] newArray(int size)
        {
            return new ExecuteCalcCmdOut_V1[size];
        }
    };
}

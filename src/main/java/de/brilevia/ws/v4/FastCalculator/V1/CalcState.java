/*
 * Models one calculation state and moves it through a Parcel field by field: its $type name, its
 * ECalcState kind, the tab, the buttons and the context. writeToParcel and the Parcel constructor
 * both use this order, so the two stay aligned.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * One state of a calculation (a step, the calculation itself, an overlay or a dialog). Subclasses add no fields;
 * $type names the subclass.
 */
public class CalcState implements Parcelable, Serializable
{
    public String $type;
    public ECalcState Type;
    public CalcTab Tab;
    public List<CalcStateButton> Buttons;
    public ACalcStateContext Context;

    public CalcState()
    {
    }

    protected CalcState(Parcel in)
    {
        $type = Utils.readFromParcel(in, String.class);
        Type = Utils.readFromParcel(in, ECalcState.class);
        Tab = Utils.readFromParcel(in, CalcTab.class);
        // Buttons is a list, so its element class CalcStateButton is passed here instead of a list
        // type.
        Buttons = Utils.readFromParcel(in, CalcStateButton.class);
        // Reads with ACalcStateContext, the declared type of Context, as the target class; it is
        // the last read because Context is the last field written.
        Context = Utils.readFromParcel(in, ACalcStateContext.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, Type);
        Utils.writeToParcel(dest, Tab);
        Utils.writeToParcel(dest, Buttons);
        Utils.writeToParcel(dest, Context);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CalcState> CREATOR = new Creator<CalcState>()
    {
        @Override
        public CalcState createFromParcel(Parcel in)
        {
            return new CalcState(in);
        }

        @Override
        public CalcState[] newArray(int size)
        {
            return new CalcState[size];
        }
    };
}

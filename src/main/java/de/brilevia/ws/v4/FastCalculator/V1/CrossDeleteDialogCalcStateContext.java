/*
 * Holds the dialog text and its two answer inputs, and parcels them after the ACalcStateContext
 * part: super first, then $type, Label, AcceptInput and CancelInput, which the constructor reads
 * back in that same order.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

/**
 * Context of the cross-delete dialog: its text and the inputs that accept or decline the deletion.
 */
public class CrossDeleteDialogCalcStateContext extends ACalcStateContext implements Parcelable, Serializable
{
    public String $type;
    public String Label;
    /**
     * Is a full CalcInput, so the answer carries the Id and Value that submitting it needs.
     */
    public CalcInput AcceptInput;
    public CalcInput CancelInput;

    public CrossDeleteDialogCalcStateContext()
    {
    }

    protected CrossDeleteDialogCalcStateContext(Parcel in)
    {
        // Reads the base part first because writeToParcel writes it first; changing either side
        // alone shifts every later field.
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        Label = Utils.readFromParcel(in, String.class);
        AcceptInput = Utils.readFromParcel(in, CalcInput.class);
        CancelInput = Utils.readFromParcel(in, CalcInput.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, Label);
        Utils.writeToParcel(dest, AcceptInput);
        Utils.writeToParcel(dest, CancelInput);
    }

    /**
     * Has its own CREATOR so that unparcelling yields this subclass with its dialog fields.
     */
    public static final Creator<CrossDeleteDialogCalcStateContext> CREATOR = new Creator<CrossDeleteDialogCalcStateContext>()
    {
        @Override
        public CrossDeleteDialogCalcStateContext createFromParcel(Parcel in)
        {
            return new CrossDeleteDialogCalcStateContext(in);
        }

        @Override
        public CrossDeleteDialogCalcStateContext[] newArray(int size)
        {
            return new CrossDeleteDialogCalcStateContext[size];
        }
    };
}

/*
 * Holds the arguments of a fast-calculator command as public fields that Gson writes and reads by
 * name and that a Parcel carries one by one. Every field is nullable, and the wire Gson still
 * sends a null field, as null. The class declares no $type field, so its JSON never gets one
 * added.
 */
package de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.V1.CalcCmd;
import de.brilevia.ws.v4.FastCalculator.V1.CalcInvalidInputValue;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcWorkflow;

import java.io.Serializable;
import java.util.List;

/**
 * Arguments of ExecuteCalcCmd_V1; the commanders send it as DataIn and the _V1 ones answer with the next one.
 */
public class ExecuteCalcCmdIn_V1 implements Parcelable, Serializable
{
    /**
     * Every field is boxed or a reference, so an unset value is null rather than false or 0, and
     * the JSON keys are these field names exactly.
     */
    public ECalcWorkflow CalcWorkflow;
    public Boolean IgnoreCache;
    public Boolean DontSave;
    public Boolean PreferePreviewCalcStates;
    public String CalcId;
    public List<String> CalcKeyShards;
    public String ETag;
    public Integer SprNr;
    public Integer KTypNr;
    public String Vin;
    public Integer TruckBrandId;
    public List<CalcInvalidInputValue> InvalidInputs;
    public List<CalcCmd> Commands;

    public ExecuteCalcCmdIn_V1()
    {
    }

    protected ExecuteCalcCmdIn_V1(Parcel in)
    {
        // Fields are read in exactly the order writeToParcel writes them. A field added, removed
        // or moved in one method must be changed the same way in the other, or every later field
        // reads the wrong data.
        CalcWorkflow = Utils.readFromParcel(in, ECalcWorkflow.class);
        IgnoreCache = Utils.readFromParcel(in, Boolean.class);
        DontSave = Utils.readFromParcel(in, Boolean.class);
        PreferePreviewCalcStates = Utils.readFromParcel(in, Boolean.class);
        CalcId = Utils.readFromParcel(in, String.class);
        // A list is read by naming its element type, here String for CalcKeyShards.
        CalcKeyShards = Utils.readFromParcel(in, String.class);
        ETag = Utils.readFromParcel(in, String.class);
        SprNr = Utils.readFromParcel(in, Integer.class);
        KTypNr = Utils.readFromParcel(in, Integer.class);
        Vin = Utils.readFromParcel(in, String.class);
        TruckBrandId = Utils.readFromParcel(in, Integer.class);
        InvalidInputs = Utils.readFromParcel(in, CalcInvalidInputValue.class);
        Commands = Utils.readFromParcel(in, CalcCmd.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Same order as the Parcel constructor, with CalcWorkflow first and Commands last.
        Utils.writeToParcel(dest, CalcWorkflow);
        Utils.writeToParcel(dest, IgnoreCache);
        Utils.writeToParcel(dest, DontSave);
        Utils.writeToParcel(dest, PreferePreviewCalcStates);
        Utils.writeToParcel(dest, CalcId);
        Utils.writeToParcel(dest, CalcKeyShards);
        Utils.writeToParcel(dest, ETag);
        Utils.writeToParcel(dest, SprNr);
        Utils.writeToParcel(dest, KTypNr);
        Utils.writeToParcel(dest, Vin);
        Utils.writeToParcel(dest, TruckBrandId);
        Utils.writeToParcel(dest, InvalidInputs);
        Utils.writeToParcel(dest, Commands);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<ExecuteCalcCmdIn_V1> CREATOR = new Creator<ExecuteCalcCmdIn_V1>()
    {
        @Override
        public ExecuteCalcCmdIn_V1 createFromParcel(Parcel in)
        {
            return new ExecuteCalcCmdIn_V1(in);
        }

        @Override
        public ExecuteCalcCmdIn_V1[] newArray(int size)
        {
            return new ExecuteCalcCmdIn_V1[size];
        }
    };
}

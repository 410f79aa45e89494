/*
 * Bundles five values (command data, a calc state, a drop-down item, an input and a reset flag) so
 * they can cross an Android parcel or Java serialization. writeToParcel and the parcel constructor
 * walk the fields in the same order through Utils.
 */
package de.brilevia.ws.v4.FastCalcCommander.SubmitDropDownItemClickCmd;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;
import de.brilevia.ws.v4.FastCalculator.V1.CalcDropDownItem;
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;

import java.io.Serializable;

public class SubmitDropDownItemClickCmdIn_V1 implements Parcelable, Serializable	
{
	public SubmitDropDownItemClickCmdIn_V1()
	{

	}
	
	protected SubmitDropDownItemClickCmdIn_V1(android.os.Parcel in)
	{
		// There are five positional reads, so their order must match writeToParcel exactly. For
		// example, moving Item after Input on one side only would hand the Input data to the read
		// meant for Item and shift everything after it.
		DataIn = Utils.readFromParcel(in, ExecuteCalcCmdIn_V1.class);
		CalcState = Utils.readFromParcel(in, CalcState.class);
		Item = Utils.readFromParcel(in, CalcDropDownItem.class);
		Input = Utils.readFromParcel(in, CalcInput.class);
		ResetCmds = Utils.readFromParcel(in, Boolean.class);
	}

	/**
	 * The creator delegates to the protected constructor, so all reading logic lives there.
	 */
	public static final Parcelable.Creator<SubmitDropDownItemClickCmdIn_V1> CREATOR = new Parcelable.Creator<SubmitDropDownItemClickCmdIn_V1>() 
	{
	    @Override
	    public SubmitDropDownItemClickCmdIn_V1 createFromParcel(Parcel in) 
	    {
	        return new SubmitDropDownItemClickCmdIn_V1(in);
	    }

		@Override
		public SubmitDropDownItemClickCmdIn_V1[] newArray(int size) 
		{
	        return new SubmitDropDownItemClickCmdIn_V1[size];
		}
	};
	
	/**
	 * No file descriptors are written, so the flag is 0.
	 */
	@Override
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		// A new field has to be added here and in the constructor at the same position.
		Utils.writeToParcel(dest, DataIn);
		Utils.writeToParcel(dest, CalcState);
		Utils.writeToParcel(dest, Item);
		Utils.writeToParcel(dest, Input);
		Utils.writeToParcel(dest, ResetCmds);
	}

	public ExecuteCalcCmdIn_V1 DataIn;
	public CalcState CalcState;
	public CalcDropDownItem Item;
	public CalcInput Input;
	/**
	 * Null when unset, unlike a primitive boolean.
	 */
	public Boolean ResetCmds;
}

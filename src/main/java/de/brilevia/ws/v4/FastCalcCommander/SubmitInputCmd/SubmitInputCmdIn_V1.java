/*
 * Bundles four values (command data, a calc state, a CalcInput and a reset flag). writeToParcel
 * writes them and the protected constructor reads them in one shared order through Utils, and the
 * type can also go through Java serialization.
 */
package de.brilevia.ws.v4.FastCalcCommander.SubmitInputCmd;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;

import java.io.Serializable;

public class SubmitInputCmdIn_V1 implements Parcelable, Serializable	
{
	public SubmitInputCmdIn_V1()
	{

	}
	
	/**
	 * The reads must mirror writeToParcel: DataIn, CalcState, Input, ResetCmds. Any mismatch
	 * shifts every later value.
	 */
	protected SubmitInputCmdIn_V1(android.os.Parcel in)
	{
		DataIn = Utils.readFromParcel(in, ExecuteCalcCmdIn_V1.class);
		CalcState = Utils.readFromParcel(in, CalcState.class);
		Input = Utils.readFromParcel(in, CalcInput.class);
		ResetCmds = Utils.readFromParcel(in, Boolean.class);
	}

	public static final Parcelable.Creator<SubmitInputCmdIn_V1> CREATOR = new Parcelable.Creator<SubmitInputCmdIn_V1>() 
	{
	    @Override
	    public SubmitInputCmdIn_V1 createFromParcel(Parcel in) 
	    {
	        return new SubmitInputCmdIn_V1(in);
	    }

		@Override
		public SubmitInputCmdIn_V1[] newArray(int size) 
		{
	        return new SubmitInputCmdIn_V1[size];
		}
	};
	
	@Override
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		// This layout matches SubmitDropDownItemClickCmdIn_V1, except that type writes Item
		// between CalcState and Input. The two parcels therefore cannot be read as each other.
		Utils.writeToParcel(dest, DataIn);
		Utils.writeToParcel(dest, CalcState);
		Utils.writeToParcel(dest, Input);
		Utils.writeToParcel(dest, ResetCmds);
	}

	public ExecuteCalcCmdIn_V1 DataIn;
	public CalcState CalcState;
	public CalcInput Input;
	public Boolean ResetCmds;
}

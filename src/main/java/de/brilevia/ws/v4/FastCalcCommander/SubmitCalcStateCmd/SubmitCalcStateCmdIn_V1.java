/*
 * Bundles three values, a command payload, a calc state and a reset flag, so they can cross an
 * Android parcel or Java serialization. writeToParcel writes them through Utils in a fixed order,
 * and the parcel constructor reads them back in that same order.
 */
package de.brilevia.ws.v4.FastCalcCommander.SubmitCalcStateCmd;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;

import java.io.Serializable;

public class SubmitCalcStateCmdIn_V1 implements Parcelable, Serializable	
{
	public SubmitCalcStateCmdIn_V1()
	{

	}
	
	protected SubmitCalcStateCmdIn_V1(android.os.Parcel in)
	{
		// Parcel reads are positional, so these reads must keep the order of the writes in
		// writeToParcel; reordering or adding a field on one side only shifts every later value.
		DataIn = Utils.readFromParcel(in, ExecuteCalcCmdIn_V1.class);
		CalcState = Utils.readFromParcel(in, CalcState.class);
		ResetCmds = Utils.readFromParcel(in, Boolean.class);
	}

	public static final Parcelable.Creator<SubmitCalcStateCmdIn_V1> CREATOR = new Parcelable.Creator<SubmitCalcStateCmdIn_V1>() 
	{
	    @Override
	    public SubmitCalcStateCmdIn_V1 createFromParcel(Parcel in) 
	    {
	        return new SubmitCalcStateCmdIn_V1(in);
	    }

		@Override
		public SubmitCalcStateCmdIn_V1[] newArray(int size) 
		{
	        return new SubmitCalcStateCmdIn_V1[size];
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
		// This order defines the parcel layout that the protected constructor expects.
		Utils.writeToParcel(dest, DataIn);
		Utils.writeToParcel(dest, CalcState);
		Utils.writeToParcel(dest, ResetCmds);
	}

	public ExecuteCalcCmdIn_V1 DataIn;
	public CalcState CalcState;
	/**
	 * Boxed, so it is null when the sender never set it, which is not the same as false.
	 */
	public Boolean ResetCmds;
}

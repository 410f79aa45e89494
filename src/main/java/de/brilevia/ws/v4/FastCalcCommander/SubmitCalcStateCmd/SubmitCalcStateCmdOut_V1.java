/*
 * Carries a single ExecuteCalcCmdIn_V1 value as DataIn. It is parcelled and unparcelled through
 * Utils and is also Serializable for plain Java serialization.
 */
package de.brilevia.ws.v4.FastCalcCommander.SubmitCalcStateCmd;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;

import java.io.Serializable;

public class SubmitCalcStateCmdOut_V1 implements Parcelable, Serializable	
{
	/**
	 * DataIn stays null until assigned.
	 */
	public SubmitCalcStateCmdOut_V1()
	{

	}
	
	protected SubmitCalcStateCmdOut_V1(android.os.Parcel in)
	{
		DataIn = Utils.readFromParcel(in, ExecuteCalcCmdIn_V1.class);
	}

	/**
	 * Android looks up this public static field by name to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator<SubmitCalcStateCmdOut_V1> CREATOR = new Parcelable.Creator<SubmitCalcStateCmdOut_V1>() 
	{
	    @Override
	    public SubmitCalcStateCmdOut_V1 createFromParcel(Parcel in) 
	    {
	        return new SubmitCalcStateCmdOut_V1(in);
	    }

		@Override
		public SubmitCalcStateCmdOut_V1[] newArray(int size) 
		{
	        return new SubmitCalcStateCmdOut_V1[size];
		}
	};
	
	@Override
	public int describeContents() 
	{
		return 0;
	}

	/**
	 * flags is ignored, so the same data is written in every write context.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		Utils.writeToParcel(dest, DataIn);
	}

	public ExecuteCalcCmdIn_V1 DataIn;
}

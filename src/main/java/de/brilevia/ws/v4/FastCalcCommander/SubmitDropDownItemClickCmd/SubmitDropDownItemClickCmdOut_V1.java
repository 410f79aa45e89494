/*
 * Holds one ExecuteCalcCmdIn_V1 value as DataIn. It is written and read through Utils with a
 * single call each and is also Serializable.
 */
package de.brilevia.ws.v4.FastCalcCommander.SubmitDropDownItemClickCmd;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;

import java.io.Serializable;

public class SubmitDropDownItemClickCmdOut_V1 implements Parcelable, Serializable	
{
	public SubmitDropDownItemClickCmdOut_V1()
	{

	}
	
	/**
	 * This is the only read, matching the single write in writeToParcel.
	 */
	protected SubmitDropDownItemClickCmdOut_V1(android.os.Parcel in)
	{
		DataIn = Utils.readFromParcel(in, ExecuteCalcCmdIn_V1.class);
	}

	public static final Parcelable.Creator<SubmitDropDownItemClickCmdOut_V1> CREATOR = new Parcelable.Creator<SubmitDropDownItemClickCmdOut_V1>() 
	{
	    @Override
	    public SubmitDropDownItemClickCmdOut_V1 createFromParcel(Parcel in) 
	    {
	        return new SubmitDropDownItemClickCmdOut_V1(in);
	    }

		@Override
		public SubmitDropDownItemClickCmdOut_V1[] newArray(int size) 
		{
	        // The array elements start null, and callers fill them.
	        return new SubmitDropDownItemClickCmdOut_V1[size];
		}
	};
	
	@Override
	public int describeContents() 
	{
		// Zero declares that the written contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		Utils.writeToParcel(dest, DataIn);
	}

	public ExecuteCalcCmdIn_V1 DataIn;
}

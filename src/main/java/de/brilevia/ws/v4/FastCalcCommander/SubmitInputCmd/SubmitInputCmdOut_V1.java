/*
 * Holds one ExecuteCalcCmdIn_V1 value as DataIn. It is parcelled with a single Utils write and
 * read and is Serializable for Java serialization.
 */
package de.brilevia.ws.v4.FastCalcCommander.SubmitInputCmd;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;

import java.io.Serializable;

public class SubmitInputCmdOut_V1 implements Parcelable, Serializable	
{
	/**
	 * DataIn stays null until assigned.
	 */
	public SubmitInputCmdOut_V1()
	{

	}
	
	protected SubmitInputCmdOut_V1(android.os.Parcel in)
	{
		DataIn = Utils.readFromParcel(in, ExecuteCalcCmdIn_V1.class);
	}

	/**
	 * Must stay public, static and named CREATOR for Android to unparcel this type.
	 */
	public static final Parcelable.Creator<SubmitInputCmdOut_V1> CREATOR = new Parcelable.Creator<SubmitInputCmdOut_V1>() 
	{
	    @Override
	    public SubmitInputCmdOut_V1 createFromParcel(Parcel in) 
	    {
	        return new SubmitInputCmdOut_V1(in);
	    }

		@Override
		public SubmitInputCmdOut_V1[] newArray(int size) 
		{
	        return new SubmitInputCmdOut_V1[size];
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
		// Flags are ignored, and only DataIn is written.
		Utils.writeToParcel(dest, DataIn);
	}

	public ExecuteCalcCmdIn_V1 DataIn;
}

/*
 * Carries a single CalcState value across an Android parcel or through Java serialization;
 * writeToParcel and the parcel constructor both hand that one field to Utils, so the parcel holds
 * exactly one entry.
 */
package de.brilevia.ws.v4.FastCalcCommander.ShouldSubmitCalcState;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;

import java.io.Serializable;

public class ShouldSubmitCalcStateIn_V1 implements Parcelable, Serializable	
{
	/**
	 * CalcState stays null until the caller assigns it.
	 */
	public ShouldSubmitCalcStateIn_V1()
	{

	}
	
	/**
	 * Reached through CREATOR; reads back the one value writeToParcel wrote.
	 */
	protected ShouldSubmitCalcStateIn_V1(android.os.Parcel in)
	{
		CalcState = Utils.readFromParcel(in, CalcState.class);
	}

	public static final Parcelable.Creator<ShouldSubmitCalcStateIn_V1> CREATOR = new Parcelable.Creator<ShouldSubmitCalcStateIn_V1>() 
	{
	    @Override
	    public ShouldSubmitCalcStateIn_V1 createFromParcel(Parcel in) 
	    {
	        return new ShouldSubmitCalcStateIn_V1(in);
	    }

		@Override
		public ShouldSubmitCalcStateIn_V1[] newArray(int size) 
		{
	        return new ShouldSubmitCalcStateIn_V1[size];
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
		Utils.writeToParcel(dest, CalcState);
	}

	public CalcState CalcState;
}

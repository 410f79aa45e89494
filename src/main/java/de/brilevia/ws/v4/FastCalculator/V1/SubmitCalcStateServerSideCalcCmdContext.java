/*
 * Adds only a $type string to AServerSideCalcCmdContext and carries it through an Android Parcel
 * after the parent's own data. The write and read sides follow the same order. createFromParcel
 * calls the Parcel constructor, and newArray returns an array of the requested size with every
 * slot null.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SubmitCalcStateServerSideCalcCmdContext extends AServerSideCalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	
	public SubmitCalcStateServerSideCalcCmdContext()
	{
		super();
	}
	
	protected SubmitCalcStateServerSideCalcCmdContext(Parcel in)
	{
		super(in);
		
		// Must stay after super(in); reading it earlier would consume the first of the parent's
		// values instead.
		$type = Utils.readFromParcel(in, String.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
	}
	
	
	public static final Parcelable.Creator<SubmitCalcStateServerSideCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitCalcStateServerSideCalcCmdContext>() 
	{
		public SubmitCalcStateServerSideCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SubmitCalcStateServerSideCalcCmdContext(in);
		}

		public SubmitCalcStateServerSideCalcCmdContext[] newArray(int size) 
		{
			return new SubmitCalcStateServerSideCalcCmdContext[size];
		}
	};
}

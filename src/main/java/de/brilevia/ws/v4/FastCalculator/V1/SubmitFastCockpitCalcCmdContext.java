/*
 * Adds only a $type string to ACalcCmdContext and carries it through an Android Parcel after the
 * parent's own data. Both sides keep that order, and CREATOR rebuilds the object through the
 * Parcel constructor.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SubmitFastCockpitCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	
	public SubmitFastCockpitCalcCmdContext()
	{
		super();
	}
	
	protected SubmitFastCockpitCalcCmdContext(Parcel in)
	{
		super(in);
		
		// Read after super(in) because writeToParcel appends $type after the parent's values.
		$type = Utils.readFromParcel(in, String.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
	}
	
	
	public static final Parcelable.Creator<SubmitFastCockpitCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitFastCockpitCalcCmdContext>() 
	{
		public SubmitFastCockpitCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SubmitFastCockpitCalcCmdContext(in);
		}

		public SubmitFastCockpitCalcCmdContext[] newArray(int size) 
		{
			return new SubmitFastCockpitCalcCmdContext[size];
		}
	};
}

/*
 * Adds only a $type string to ACalcCmdContext. The Parcel constructor and writeToParcel let the
 * parent handle its own state first and then move $type, which keeps both sides in step. CREATOR
 * is the hook Android calls to rebuild it.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SubmitAdditionalWorkCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	
	public SubmitAdditionalWorkCalcCmdContext()
	{
		super();
	}
	
	protected SubmitAdditionalWorkCalcCmdContext(Parcel in)
	{
		super(in);
		
		// Read after super(in) because writeToParcel appends it after the parent's data.
		$type = Utils.readFromParcel(in, String.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
	}
	
	
	public static final Parcelable.Creator<SubmitAdditionalWorkCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitAdditionalWorkCalcCmdContext>() 
	{
		public SubmitAdditionalWorkCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SubmitAdditionalWorkCalcCmdContext(in);
		}

		public SubmitAdditionalWorkCalcCmdContext[] newArray(int size) 
		{
			return new SubmitAdditionalWorkCalcCmdContext[size];
		}
	};
}

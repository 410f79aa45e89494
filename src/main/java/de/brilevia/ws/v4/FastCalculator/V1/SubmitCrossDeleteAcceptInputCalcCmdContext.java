/*
 * Carries a CalcInput and a $type string for a calc command, and passes them through an Android
 * Parcel. The parent's data comes first, then $type, then Input, on both the write and the read
 * side. newArray in CREATOR returns an array of the given size whose slots start out null.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SubmitCrossDeleteAcceptInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	public CalcInput Input;
	
	public SubmitCrossDeleteAcceptInputCalcCmdContext()
	{
		super();
	}
	
	protected SubmitCrossDeleteAcceptInputCalcCmdContext(Parcel in)
	{
		super(in);
		
		$type = Utils.readFromParcel(in, String.class);
		// Input is read last because it is written last; any new field must keep the same relative
		// order in both methods.
		Input = Utils.readFromParcel(in, CalcInput.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
		Utils.writeToParcel(parcel, Input);
	}
	
	
	public static final Parcelable.Creator<SubmitCrossDeleteAcceptInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitCrossDeleteAcceptInputCalcCmdContext>() 
	{
		public SubmitCrossDeleteAcceptInputCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SubmitCrossDeleteAcceptInputCalcCmdContext(in);
		}

		public SubmitCrossDeleteAcceptInputCalcCmdContext[] newArray(int size) 
		{
			return new SubmitCrossDeleteAcceptInputCalcCmdContext[size];
		}
	};
}

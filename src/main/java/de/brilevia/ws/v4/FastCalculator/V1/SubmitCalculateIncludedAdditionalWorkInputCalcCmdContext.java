/*
 * Carries a CalcInput and a $type string for a calc command, and moves them through an Android
 * Parcel. The parent writes first, then $type, then Input, and the Parcel constructor reads them
 * back in that order. Input goes last, so a field added after it must also be read after it.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SubmitCalculateIncludedAdditionalWorkInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	public CalcInput Input;
	
	public SubmitCalculateIncludedAdditionalWorkInputCalcCmdContext()
	{
		super();
	}
	
	protected SubmitCalculateIncludedAdditionalWorkInputCalcCmdContext(Parcel in)
	{
		super(in);
		
		$type = Utils.readFromParcel(in, String.class);
		// Read with CalcInput.class as the target type, pairing with the Input that writeToParcel
		// writes last.
		Input = Utils.readFromParcel(in, CalcInput.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
		Utils.writeToParcel(parcel, Input);
	}
	
	
	public static final Parcelable.Creator<SubmitCalculateIncludedAdditionalWorkInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitCalculateIncludedAdditionalWorkInputCalcCmdContext>() 
	{
		public SubmitCalculateIncludedAdditionalWorkInputCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SubmitCalculateIncludedAdditionalWorkInputCalcCmdContext(in);
		}

		public SubmitCalculateIncludedAdditionalWorkInputCalcCmdContext[] newArray(int size) 
		{
			return new SubmitCalculateIncludedAdditionalWorkInputCalcCmdContext[size];
		}
	};
}

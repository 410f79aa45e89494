/*
 * Carries a CalcInput and a $type string for a calc command through an Android Parcel. The parent
 * writes its own state first, followed by $type and Input. The Parcel constructor reads the same
 * sequence, and CREATOR's createFromParcel calls that constructor.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SubmitEngineCodeInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	public CalcInput Input;
	
	public SubmitEngineCodeInputCalcCmdContext()
	{
		super();
	}
	
	protected SubmitEngineCodeInputCalcCmdContext(Parcel in)
	{
		super(in);
		
		$type = Utils.readFromParcel(in, String.class);
		// Paired with the Input that writeToParcel writes; the class passed here must match that
		// type.
		Input = Utils.readFromParcel(in, CalcInput.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
		Utils.writeToParcel(parcel, Input);
	}
	
	
	public static final Parcelable.Creator<SubmitEngineCodeInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitEngineCodeInputCalcCmdContext>() 
	{
		public SubmitEngineCodeInputCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SubmitEngineCodeInputCalcCmdContext(in);
		}

		public SubmitEngineCodeInputCalcCmdContext[] newArray(int size) 
		{
			return new SubmitEngineCodeInputCalcCmdContext[size];
		}
	};
}

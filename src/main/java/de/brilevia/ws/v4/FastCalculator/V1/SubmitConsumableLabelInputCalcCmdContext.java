/*
 * Carries a CalcInput and a $type string for a calc command through an Android Parcel. The parent
 * writes its state first, then $type and Input follow, and the Parcel constructor reads the same
 * sequence. CREATOR uses that constructor when Android rebuilds the object.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SubmitConsumableLabelInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	/**
	 * Left null by the no-arg constructor until a caller assigns it.
	 */
	public CalcInput Input;
	
	public SubmitConsumableLabelInputCalcCmdContext()
	{
		super();
	}
	
	protected SubmitConsumableLabelInputCalcCmdContext(Parcel in)
	{
		super(in);
		
		$type = Utils.readFromParcel(in, String.class);
		// The target class given here has to match the type written for Input in writeToParcel, or
		// the read goes wrong.
		Input = Utils.readFromParcel(in, CalcInput.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
		Utils.writeToParcel(parcel, Input);
	}
	
	
	public static final Parcelable.Creator<SubmitConsumableLabelInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitConsumableLabelInputCalcCmdContext>() 
	{
		public SubmitConsumableLabelInputCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SubmitConsumableLabelInputCalcCmdContext(in);
		}

		public SubmitConsumableLabelInputCalcCmdContext[] newArray(int size) 
		{
			return new SubmitConsumableLabelInputCalcCmdContext[size];
		}
	};
}

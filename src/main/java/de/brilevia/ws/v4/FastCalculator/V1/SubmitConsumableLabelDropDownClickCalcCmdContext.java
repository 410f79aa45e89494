/*
 * Carries a drop-down item and a CalcInput, plus a $type string, for a calc command, and moves
 * them through an Android Parcel. Writing goes parent first, then $type, Item and Input. The
 * Parcel constructor mirrors that order because the Parcel holds values by position only.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SubmitConsumableLabelDropDownClickCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	public CalcDropDownItem Item;
	public CalcInput Input;
	
	public SubmitConsumableLabelDropDownClickCalcCmdContext()
	{
		super();
	}
	
	protected SubmitConsumableLabelDropDownClickCalcCmdContext(Parcel in)
	{
		super(in);
		
		$type = Utils.readFromParcel(in, String.class);
		// Item must be read before Input, as it is written first; swapping the two would hand each
		// value to the wrong type's reader.
		Item = Utils.readFromParcel(in, CalcDropDownItem.class);
		Input = Utils.readFromParcel(in, CalcInput.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
		Utils.writeToParcel(parcel, Item);
		Utils.writeToParcel(parcel, Input);
	}
	
	
	public static final Parcelable.Creator<SubmitConsumableLabelDropDownClickCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitConsumableLabelDropDownClickCalcCmdContext>() 
	{
		public SubmitConsumableLabelDropDownClickCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SubmitConsumableLabelDropDownClickCalcCmdContext(in);
		}

		public SubmitConsumableLabelDropDownClickCalcCmdContext[] newArray(int size) 
		{
			return new SubmitConsumableLabelDropDownClickCalcCmdContext[size];
		}
	};
}

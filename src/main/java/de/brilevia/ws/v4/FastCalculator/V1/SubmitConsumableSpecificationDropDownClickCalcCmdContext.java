/*
 * Carries one CalcDropDownItem and a $type string for a calc command, and moves them through an
 * Android Parcel. writeToParcel lets the parent write first and then adds $type and Item. The
 * Parcel constructor reads them in that order after super(in), and CREATOR's createFromParcel
 * routes to that constructor.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SubmitConsumableSpecificationDropDownClickCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	public CalcDropDownItem Item;
	
	public SubmitConsumableSpecificationDropDownClickCalcCmdContext()
	{
		super();
	}
	
	protected SubmitConsumableSpecificationDropDownClickCalcCmdContext(Parcel in)
	{
		super(in);
		
		$type = Utils.readFromParcel(in, String.class);
		// Read with CalcDropDownItem.class, matching the Item written last in writeToParcel.
		Item = Utils.readFromParcel(in, CalcDropDownItem.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
		Utils.writeToParcel(parcel, Item);
	}
	
	
	public static final Parcelable.Creator<SubmitConsumableSpecificationDropDownClickCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitConsumableSpecificationDropDownClickCalcCmdContext>() 
	{
		public SubmitConsumableSpecificationDropDownClickCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SubmitConsumableSpecificationDropDownClickCalcCmdContext(in);
		}

		public SubmitConsumableSpecificationDropDownClickCalcCmdContext[] newArray(int size) 
		{
			return new SubmitConsumableSpecificationDropDownClickCalcCmdContext[size];
		}
	};
}

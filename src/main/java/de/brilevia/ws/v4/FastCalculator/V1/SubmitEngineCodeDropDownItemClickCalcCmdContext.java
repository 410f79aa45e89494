/*
 * Carries a CalcDropDownItem and a $type string for a calc command, and moves them through an
 * Android Parcel. writeToParcel defers to the parent first and then writes $type and Item. The
 * Parcel constructor reads them back in that order, and CREATOR uses it to rebuild the object.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SubmitEngineCodeDropDownItemClickCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	/**
	 * Null when built with the no-arg constructor, since it is an object reference left unset.
	 */
	public CalcDropDownItem Item;
	
	public SubmitEngineCodeDropDownItemClickCalcCmdContext()
	{
		super();
	}
	
	protected SubmitEngineCodeDropDownItemClickCalcCmdContext(Parcel in)
	{
		super(in);
		
		$type = Utils.readFromParcel(in, String.class);
		Item = Utils.readFromParcel(in, CalcDropDownItem.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
		Utils.writeToParcel(parcel, Item);
	}
	
	
	public static final Parcelable.Creator<SubmitEngineCodeDropDownItemClickCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitEngineCodeDropDownItemClickCalcCmdContext>() 
	{
		public SubmitEngineCodeDropDownItemClickCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SubmitEngineCodeDropDownItemClickCalcCmdContext(in);
		}

		public SubmitEngineCodeDropDownItemClickCalcCmdContext[] newArray(int size) 
		{
			return new SubmitEngineCodeDropDownItemClickCalcCmdContext[size];
		}
	};
}

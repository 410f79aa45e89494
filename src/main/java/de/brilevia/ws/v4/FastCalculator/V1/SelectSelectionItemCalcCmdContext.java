/*
 * Holds a selection id and a selectable item id, plus a $type string, for a calc command, and
 * moves them through an Android Parcel. writeToParcel hands the Parcel to the parent first and
 * then writes $type, SelectionId and SelectableItemId. The Parcel constructor reads them back in
 * the same order.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SelectSelectionItemCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	public String SelectionId;
	public String SelectableItemId;
	
	public SelectSelectionItemCalcCmdContext()
	{
		super();
	}
	
	protected SelectSelectionItemCalcCmdContext(Parcel in)
	{
		super(in);
		
		$type = Utils.readFromParcel(in, String.class);
		// Both ids are strings read by position, so swapping these two lines would swap the ids
		// without any error.
		SelectionId = Utils.readFromParcel(in, String.class);
		SelectableItemId = Utils.readFromParcel(in, String.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
		Utils.writeToParcel(parcel, SelectionId);
		Utils.writeToParcel(parcel, SelectableItemId);
	}
	
	
	public static final Parcelable.Creator<SelectSelectionItemCalcCmdContext> CREATOR = new Parcelable.Creator<SelectSelectionItemCalcCmdContext>() 
	{
		public SelectSelectionItemCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SelectSelectionItemCalcCmdContext(in);
		}

		public SelectSelectionItemCalcCmdContext[] newArray(int size) 
		{
			return new SelectSelectionItemCalcCmdContext[size];
		}
	};
}

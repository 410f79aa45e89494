/*
 * Carries a selectable item id, an auto-submit flag and a $type string for a server-side calc
 * command, and moves them through an Android Parcel. writeToParcel lets the parent write its own
 * state first, then appends $type, AutoSubmit and SelectableItemId. The Parcel constructor reads
 * them back in exactly that order, and CREATOR sends createFromParcel to that constructor.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SelectSelectableItemServerSideCalcCmdContext extends AServerSideCalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	/**
	 * Boxed rather than primitive, so it stays null, not false, when the object comes from the
	 * no-arg constructor.
	 */
	public Boolean AutoSubmit;
	public String SelectableItemId;
	
	public SelectSelectableItemServerSideCalcCmdContext()
	{
		super();
	}
	
	protected SelectSelectableItemServerSideCalcCmdContext(Parcel in)
	{
		// The parent must be read first because writeToParcel writes it first; the Parcel holds
		// values only by position.
		super(in);
		
		$type = Utils.readFromParcel(in, String.class);
		AutoSubmit = Utils.readFromParcel(in, Boolean.class);
		SelectableItemId = Utils.readFromParcel(in, String.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
		Utils.writeToParcel(parcel, AutoSubmit);
		Utils.writeToParcel(parcel, SelectableItemId);
	}
	
	
	public static final Parcelable.Creator<SelectSelectableItemServerSideCalcCmdContext> CREATOR = new Parcelable.Creator<SelectSelectableItemServerSideCalcCmdContext>() 
	{
		public SelectSelectableItemServerSideCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SelectSelectableItemServerSideCalcCmdContext(in);
		}

		public SelectSelectableItemServerSideCalcCmdContext[] newArray(int size) 
		{
			return new SelectSelectableItemServerSideCalcCmdContext[size];
		}
	};
}

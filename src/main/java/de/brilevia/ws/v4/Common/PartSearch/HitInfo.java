/*
 * Carries one search hit's details, an Integer area code and three text values, between Android
 * components via a Parcel or Java serialization; writeToParcel and the Parcel constructor use one
 * shared field order.
 */
package de.brilevia.ws.v4.Common.PartSearch;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class HitInfo implements Parcelable, Serializable
{

	public Integer	ESearchArea;

	public String	VglNr;

	public String	HerstBez;

	public String	RefInfoLabel;

	
	///////////////////////////////////////////////
	//	PARCEABLE IMPLEMENTATION
	///////////////////////////////////////////////
	@Override
	public int describeContents()
	{
		// Zero means the parcelled form contains no file descriptors.
		return 0;
	}

	public static final Parcelable.Creator<HitInfo>	CREATOR	= new Parcelable.Creator<HitInfo>()
																	{
																		public HitInfo createFromParcel(Parcel in)
																		{
																			return new HitInfo(in);
																		}

																		public HitInfo[] newArray(int size)
																		{
																			return new HitInfo[size];
																		}
																	};

	public HitInfo() 	{ }
	
	protected HitInfo(Parcel in) 
	{	
		// Reads must mirror writeToParcel's order; swapping VglNr and HerstBez on one side only
		// would quietly give each field the other's value, since both are strings.
		this.ESearchArea = Utils.readFromParcel(in, Integer.class);
		this.VglNr = Utils.readFromParcel(in, String.class);
		this.HerstBez = Utils.readFromParcel(in, String.class);
		this.RefInfoLabel = Utils.readFromParcel(in, String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		Utils.writeToParcel(dest, this.ESearchArea);
		Utils.writeToParcel(dest, this.VglNr);
		Utils.writeToParcel(dest, this.HerstBez);
		Utils.writeToParcel(dest, this.RefInfoLabel);
	}

}

/*
 * Describes an availability state: a text, an icon address, a Short code and a typed status value.
 * It can cross Android component boundaries through a Parcel or be stored by Java serialization,
 * and encoding and decoding share one field order.
 */
package de.brilevia.ws.v4.ErpV2;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class AvailState_V1 implements Parcelable, Serializable
{

	public String						AvailDescription;

	public String						AvailIconUrl;

	public Short						Availstate;

	/**
	 * Java serialization of this object also serializes this field's value, so a non-null value
	 * must be of a Serializable type or writing the object fails.
	 */
	public EErpAvailabilityStatus_V1	EAvailState;

	
	///////////////////////////////////////////////
	//	PARCEABLE IMPLEMENTATION
	///////////////////////////////////////////////
	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator<AvailState_V1>	CREATOR	= new Parcelable.Creator<AvailState_V1>()
																		{
																			public AvailState_V1 createFromParcel(Parcel in)
																			{
																				return new AvailState_V1(in);
																			}

																			public AvailState_V1[] newArray(int size)
																			{
																				return new AvailState_V1[size];
																			}
																		};

	public AvailState_V1() 	{ }
	
	protected AvailState_V1(Parcel in) 
	{	
		this.AvailDescription = Utils.readFromParcel(in, String.class);
		this.AvailIconUrl = Utils.readFromParcel(in, String.class);
		// Availstate and EAvailState are separate fields, each written and read on its own;
		// nothing in this class keeps them consistent with each other.
		this.Availstate = Utils.readFromParcel(in, Short.class);
		this.EAvailState = Utils.readFromParcel(in, EErpAvailabilityStatus_V1.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		Utils.writeToParcel(dest, this.AvailDescription);
		Utils.writeToParcel(dest, this.AvailIconUrl);
		Utils.writeToParcel(dest, this.Availstate);
		Utils.writeToParcel(dest, this.EAvailState);
	}

}

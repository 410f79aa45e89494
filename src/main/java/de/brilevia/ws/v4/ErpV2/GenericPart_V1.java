/*
 * Pairs a Long part number with a description and lets the pair travel in a Parcel or through Java
 * serialization. The number is written first, then the text, and the Parcel constructor reads them
 * back in that order.
 */
package de.brilevia.ws.v4.ErpV2;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class GenericPart_V1 implements Parcelable, Serializable
{

	/**
	 * Long rather than long, so an unset number stays null.
	 */
	public Long		GenericPartNr;

	public String	Description;

	
	///////////////////////////////////////////////
	//	PARCEABLE IMPLEMENTATION
	///////////////////////////////////////////////
	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator<GenericPart_V1>	CREATOR	= new Parcelable.Creator<GenericPart_V1>()
																		{
																			public GenericPart_V1 createFromParcel(Parcel in)
																			{
																				return new GenericPart_V1(in);
																			}

																			// Lets the platform create a typed GenericPart_V1
																			// array, for example when an array of these is read
																			// back from a Parcel.
																			public GenericPart_V1[] newArray(int size)
																			{
																				return new GenericPart_V1[size];
																			}
																		};

	public GenericPart_V1() 	{ }
	
	protected GenericPart_V1(Parcel in) 
	{	
		this.GenericPartNr = Utils.readFromParcel(in, Long.class);
		this.Description = Utils.readFromParcel(in, String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		Utils.writeToParcel(dest, this.GenericPartNr);
		Utils.writeToParcel(dest, this.Description);
	}

}

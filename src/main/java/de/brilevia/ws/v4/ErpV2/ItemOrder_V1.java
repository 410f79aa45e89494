/*
 * Records whether an item may be ordered, together with an order id, a Short status code and a
 * nested Status_V1 object. All four are written to a Parcel in a fixed order that the Parcel
 * constructor reads back, and they can also be stored by Java serialization.
 */
package de.brilevia.ws.v4.ErpV2;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class ItemOrder_V1 implements Parcelable, Serializable
{

	public Boolean	OrderAllowed;

	public String	OrderId;

	public Short	OrderStatus;

	/**
	 * The nested object goes through the same Utils helpers as the plain fields and is decoded
	 * using the Status_V1 class passed to the read call.
	 */
	public Status_V1	Status;

	
	///////////////////////////////////////////////
	//	PARCEABLE IMPLEMENTATION
	///////////////////////////////////////////////
	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator<ItemOrder_V1>	CREATOR	= new Parcelable.Creator<ItemOrder_V1>()
																		{
																			public ItemOrder_V1 createFromParcel(Parcel in)
																			{
																				return new ItemOrder_V1(in);
																			}

																			public ItemOrder_V1[] newArray(int size)
																			{
																				return new ItemOrder_V1[size];
																			}
																		};

	/**
	 * Leaves all four fields null; there are no setters, so values are set by assigning the public
	 * fields.
	 */
	public ItemOrder_V1() 	{ }
	
	protected ItemOrder_V1(Parcel in) 
	{	
		this.OrderAllowed = Utils.readFromParcel(in, Boolean.class);
		this.OrderId = Utils.readFromParcel(in, String.class);
		this.OrderStatus = Utils.readFromParcel(in, Short.class);
		this.Status = Utils.readFromParcel(in, Status_V1.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		Utils.writeToParcel(dest, this.OrderAllowed);
		Utils.writeToParcel(dest, this.OrderId);
		Utils.writeToParcel(dest, this.OrderStatus);
		Utils.writeToParcel(dest, this.Status);
	}

}

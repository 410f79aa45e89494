/*
 * Pairs a property type with a string value, on top of the state CalcId keeps, and passes both
 * through an Android Parcel. The parent part goes first, then $type, Type and Value, in the same
 * order on the write and the read side. CREATOR rebuilds the object from that Parcel constructor.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SelectionItemProperty extends CalcId implements Parcelable, Serializable
{
	public String $type;
	/**
	 * Any field added here must be written and read at the same position in both writeToParcel and
	 * the Parcel constructor.
	 */
	public EPropertyType Type;
	public String Value;
	
	public SelectionItemProperty()
	{
		super();
	}
	
	protected SelectionItemProperty(Parcel in)
	{
		super(in);
		
		$type = Utils.readFromParcel(in, String.class);
		Type = Utils.readFromParcel(in, EPropertyType.class);
		Value = Utils.readFromParcel(in, String.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
		Utils.writeToParcel(parcel, Type);
		Utils.writeToParcel(parcel, Value);
	}
	
	
	public static final Parcelable.Creator<SelectionItemProperty> CREATOR = new Parcelable.Creator<SelectionItemProperty>() 
	{
		public SelectionItemProperty createFromParcel(Parcel in) 
		{
			return new SelectionItemProperty(in);
		}

		public SelectionItemProperty[] newArray(int size) 
		{
			return new SelectionItemProperty[size];
		}
	};
}

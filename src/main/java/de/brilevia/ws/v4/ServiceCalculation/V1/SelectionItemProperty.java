/*
 * Typed name-value property of a selection item, extending CalcId with a $type string, an
 * EPropertyType kind and a string Value, and passed through an Android Parcel or Java
 * serialization. SelectionItem keeps a list of these. The parcel order is the CalcId state, then
 * $type, Type and Value.
 */
package de.brilevia.ws.v4.ServiceCalculation.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.V1.CalcId;

import java.io.Serializable;

public class SelectionItemProperty extends CalcId implements Parcelable, Serializable
{

	//Ctor
	public SelectionItemProperty()
	{
		super();

	}

	/**
	 * @brief The type.
	 */
	public String $type;

	/**
	 * @brief The property type.
	 */
	public EPropertyType Type;

	/**
	 * @brief The value.
	 */
	public String Value;

	//region Parcelable impl

	protected SelectionItemProperty(Parcel in)
	{
		super(in);
		$type = Utils.readFromParcel(in, String.class);
		// Type is read with the EPropertyType class from the middle slot, between the two strings
		// that writeToParcel writes around it.
		Type = Utils.readFromParcel(in, EPropertyType.class);
		Value = Utils.readFromParcel(in, String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		Utils.writeToParcel(dest, $type);
		Utils.writeToParcel(dest, Type);
		Utils.writeToParcel(dest, Value);

	}

	public static final Creator<SelectionItemProperty> CREATOR = new Creator<SelectionItemProperty>()
	{
		@Override
		public SelectionItemProperty createFromParcel(Parcel in)
		{
			return new SelectionItemProperty(in);
		}

		@Override
		public SelectionItemProperty[] newArray(int size)
		{
			return new SelectionItemProperty[size];
		}
	};

	//endregion

}

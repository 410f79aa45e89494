/*
 * Selectable item carrying a data string and a list of SelectionItemProperty entries, passed
 * through an Android Parcel or Java serialization. Parceling writes the SelectableItem state, then
 * Data, then the Properties list, and the Parcel constructor reads them back in that order.
 */
package de.brilevia.ws.v4.ServiceCalculation.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;

public class SelectionItem extends SelectableItem implements Parcelable, Serializable
{

	//Ctor
	public SelectionItem()
	{
		super();

	}

	/**
	 * @brief The item data.
	 */
	public String Data;

	/**
	 * @brief The properties of the item.
	 */
	public List<SelectionItemProperty> Properties;

	//region Parcelable impl

	protected SelectionItem(Parcel in)
	{
		super(in);
		Data = Utils.readFromParcel(in, String.class);
		// writeToParcel must write Properties in this same slot, after Data, and each element is a
		// SelectionItemProperty with its own parcel layout.
		Properties = Utils.readFromParcel(in, SelectionItemProperty.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		Utils.writeToParcel(dest, Data);
		Utils.writeToParcel(dest, Properties);

	}

	public static final Creator<SelectionItem> CREATOR = new Creator<SelectionItem>()
	{
		@Override
		public SelectionItem createFromParcel(Parcel in)
		{
			return new SelectionItem(in);
		}

		@Override
		public SelectionItem[] newArray(int size)
		{
			return new SelectionItem[size];
		}
	};

	//endregion

}

/*
 * Describes a labelled image for a part, made of an Integer id, an image URL and a display text,
 * and carries it through a Parcel or Java serialization, writing and reading the three fields in
 * the same order.
 */
package de.brilevia.ws.v4.ErpV2;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class PartLabelImage_V1 implements Parcelable, Serializable
{

	public Integer Id;

	public String Url;

	public String DisplayText;


	///////////////////////////////////////////////
	//	PARCEABLE IMPLEMENTATION
	///////////////////////////////////////////////
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The platform finds CREATOR by name, and this public static field is what lets it rebuild
	 * this type from a Parcel.
	 */
	public static final Parcelable.Creator<PartLabelImage_V1>	CREATOR	= new Parcelable.Creator<PartLabelImage_V1>()
	{
		public PartLabelImage_V1 createFromParcel(Parcel in)
		{
			return new PartLabelImage_V1(in);
		}

		public PartLabelImage_V1[] newArray(int size)
		{
			return new PartLabelImage_V1[size];
		}
	};

	public PartLabelImage_V1() 	{ }

	protected PartLabelImage_V1(Parcel in)
	{
		// Reads go Id, Url, DisplayText as in writeToParcel; Url and DisplayText are both strings,
		// so swapping them on one side only would quietly exchange their values.
		this.Id = Utils.readFromParcel(in, Integer.class);
		this.Url = Utils.readFromParcel(in, String.class);
		this.DisplayText = Utils.readFromParcel(in, String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		Utils.writeToParcel(dest, this.Id);
		Utils.writeToParcel(dest, this.Url);
		Utils.writeToParcel(dest, this.DisplayText);
	}

}

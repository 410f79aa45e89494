/*
 * Holds one criterion, an Integer id, a text in Despription, a Short reference and a value string,
 * and flattens it into a Parcel or restores it from one, in the order that writeToParcel and the
 * Parcel constructor share.
 */
package de.brilevia.ws.v4.ErpV2;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class Criterion_V1 implements Parcelable, Serializable
{

	public Integer	CriterionId;

	public String	Despription;

	public Short	Reference;

	public String	Value;

	
	///////////////////////////////////////////////
	//	PARCEABLE IMPLEMENTATION
	///////////////////////////////////////////////
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * newArray lets the platform build a typed array when several criteria are unparceled at once.
	 */
	public static final Parcelable.Creator<Criterion_V1>	CREATOR	= new Parcelable.Creator<Criterion_V1>()
																		{
																			public Criterion_V1 createFromParcel(Parcel in)
																			{
																				return new Criterion_V1(in);
																			}

																			public Criterion_V1[] newArray(int size)
																			{
																				return new Criterion_V1[size];
																			}
																		};

	public Criterion_V1() 	{ }
	
	protected Criterion_V1(Parcel in) 
	{	
		// Strings sit at positions two and four with a Short between them; reordering reads here
		// without the same change in writeToParcel puts values into the wrong fields.
		this.CriterionId = Utils.readFromParcel(in, Integer.class);
		this.Despription = Utils.readFromParcel(in, String.class);
		this.Reference = Utils.readFromParcel(in, Short.class);
		this.Value = Utils.readFromParcel(in, String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		Utils.writeToParcel(dest, this.CriterionId);
		Utils.writeToParcel(dest, this.Despription);
		Utils.writeToParcel(dest, this.Reference);
		Utils.writeToParcel(dest, this.Value);
	}

}

/*
 * Holds six optional yes/no flags for an article and moves them between Android components, either
 * through a Parcel or through Java serialization. writeToParcel writes the flags in a fixed order,
 * and the Parcel constructor reads them back in that same order.
 */
package de.brilevia.ws.v4.Common.HArtOptions;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class HArtOptions_V1 implements Parcelable, Serializable
{

	/**
	 * Boxed Boolean rather than boolean, so a flag can stay unset; the no-argument constructor
	 * leaves all six at null.
	 */
	public Boolean			ShowInArticleList;

	public Boolean			Blocked;

	public Boolean			IgnoreInSearch;

	public Boolean			Highlight;

	public Boolean			AddedByWholesaler;

	public Boolean			ArticleInformationEditedByWholesaler;

	
	///////////////////////////////////////////////
	//	PARCEABLE IMPLEMENTATION
	///////////////////////////////////////////////
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Android looks this field up by the exact name CREATOR when it rebuilds an object from a
	 * Parcel, so it must stay public, static and named this way.
	 */
	public static final Parcelable.Creator<HArtOptions_V1>	CREATOR	= new Parcelable.Creator<HArtOptions_V1>()
																	{
																		public HArtOptions_V1 createFromParcel(Parcel in)
																		{
																			return new HArtOptions_V1(in);
																		}

																		public HArtOptions_V1[] newArray(int size)
																		{
																			return new HArtOptions_V1[size];
																		}
																	};

	public HArtOptions_V1() 	{ }
	
	protected HArtOptions_V1(Parcel in) 
	{	
		// Parcel reads are positional and all six values are Booleans, so nothing in the stream
		// tells them apart; a flag added or moved must take the same place here and in
		// writeToParcel.
		this.ShowInArticleList = Utils.readFromParcel(in, Boolean.class);
		this.Blocked = Utils.readFromParcel(in, Boolean.class);
		this.IgnoreInSearch = Utils.readFromParcel(in, Boolean.class);
		this.Highlight = Utils.readFromParcel(in, Boolean.class);
		this.AddedByWholesaler = Utils.readFromParcel(in, Boolean.class);
		this.ArticleInformationEditedByWholesaler = Utils.readFromParcel(in, Boolean.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		Utils.writeToParcel(dest, this.ShowInArticleList);
		Utils.writeToParcel(dest, this.Blocked);
		Utils.writeToParcel(dest, this.IgnoreInSearch);
		Utils.writeToParcel(dest, this.Highlight);
		Utils.writeToParcel(dest, this.AddedByWholesaler);
		Utils.writeToParcel(dest, this.ArticleInformationEditedByWholesaler);
	}

}

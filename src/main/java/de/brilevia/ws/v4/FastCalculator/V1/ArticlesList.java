/*
 * Named list of CalcGenArt entries that travels through Parcels and Java serialization. The list
 * is written before the label and read back in that order.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;

public class ArticlesList implements Parcelable, Serializable
{
	public List<CalcGenArt> GenArts;
	public String Label;
	public ArticlesList()
	{

	}
	protected ArticlesList(Parcel in)
	{
			// Utils.readFromParcel is handed the element class CalcGenArt; the element type is not
			// checked here.
			this.GenArts=Utils.readFromParcel(in, CalcGenArt.class);
			this.Label=Utils.readFromParcel(in,String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// GenArts goes first. A null or empty list is handed to Utils unchanged, so Utils alone
		// decides how those cases are encoded.
		Utils.writeToParcel(dest,GenArts);
		Utils.writeToParcel(dest,Label);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<ArticlesList> CREATOR= new Creator<ArticlesList>()
	{
		@Override
		public ArticlesList createFromParcel(Parcel in)
		{
			return new ArticlesList				(in);
			}

		@Override
		public ArticlesList[] newArray(int size)
		{
			return new ArticlesList[size];
		}
	};
}

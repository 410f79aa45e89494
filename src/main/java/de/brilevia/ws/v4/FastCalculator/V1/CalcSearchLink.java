/*
 * Link that starts a part search, extending CalcLink with a search type, a search area, query text
 * and a list of generic-article numbers to filter by. Base fields are parcelled first, then the
 * four own fields in one fixed order.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.Common.PartSearch.ESearchArea;

import java.io.Serializable;
import java.util.List;

public class CalcSearchLink extends CalcLink implements Parcelable, Serializable
{
	public ESearchLink searchType;
	public ESearchArea SearchArea;
	public String SearchQuery;
	/**
	 * Holds boxed Long values, and the whole list is passed to Utils for both writing and reading.
	 */
	public List<Long> FilterGenArt;
	public CalcSearchLink()
	{

	}
	protected CalcSearchLink(Parcel in)
	{
			super(in);
			this.searchType=Utils.readFromParcel(in,ESearchLink.class);
			this.SearchArea=Utils.readFromParcel(in,ESearchArea.class);
			this.SearchQuery=Utils.readFromParcel(in,String.class);
			// Long.class names the list element type; the elements are not checked.
			this.FilterGenArt=Utils.readFromParcel(in, Long.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		 super.writeToParcel(dest,flags);
		// searchType is written first after the base fields, just as the constructor reads it
		// first after super(in).
		Utils.writeToParcel(dest,searchType);
		Utils.writeToParcel(dest,SearchArea);
		Utils.writeToParcel(dest,SearchQuery);
		Utils.writeToParcel(dest,FilterGenArt);
	}

	public static final Creator<CalcSearchLink> CREATOR= new Creator<CalcSearchLink>()
	{
		@Override
		public CalcSearchLink createFromParcel(Parcel in)
		{
			return new CalcSearchLink				(in);
			}

		@Override
		public CalcSearchLink[] newArray(int size)
		{
			return new CalcSearchLink[size];
		}
	};
}

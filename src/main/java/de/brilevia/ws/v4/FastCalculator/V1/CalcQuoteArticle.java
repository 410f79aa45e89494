/*
 * Quoted article line in a calculation, extending CalcId with an Article_V3, a unit price, a
 * quantity and a total. The base fields are parcelled first through super, then $type, the article
 * and the three numbers.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.Common.Article.Article_V3;

import java.io.Serializable;

public class CalcQuoteArticle extends CalcId implements Parcelable, Serializable
{
	public String $type;
	public Article_V3 Article;
	public Double Price;
	public Double Quantity;
	/**
	 * TotalPrice is stored as received. Nothing here derives it from Price and Quantity, so
	 * callers set all three.
	 */
	public Double TotalPrice;
	public CalcQuoteArticle()
	{

	}
	protected CalcQuoteArticle(Parcel in)
	{
			super(in);
			this.$type=Utils.readFromParcel(in,String.class);
			// Utils rebuilds the nested Article_V3 from the same position where writeToParcel
			// placed it.
			this.Article=Utils.readFromParcel(in,Article_V3.class);
			this.Price=Utils.readFromParcel(in,Double.class);
			this.Quantity=Utils.readFromParcel(in,Double.class);
			this.TotalPrice=Utils.readFromParcel(in,Double.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		 super.writeToParcel(dest,flags);
		Utils.writeToParcel(dest,$type);
		Utils.writeToParcel(dest,Article);
		Utils.writeToParcel(dest,Price);
		Utils.writeToParcel(dest,Quantity);
		Utils.writeToParcel(dest,TotalPrice);
	}

	public static final Creator<CalcQuoteArticle> CREATOR= new Creator<CalcQuoteArticle>()
	{
		@Override
		public CalcQuoteArticle createFromParcel(Parcel in)
		{
			return new CalcQuoteArticle				(in);
			}

		@Override
		public CalcQuoteArticle[] newArray(int size)
		{
			return new CalcQuoteArticle[size];
		}
	};
}

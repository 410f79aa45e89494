/*
 * Holds one result row of a calculation by generic article (a label, a mandatory flag, a number,
 * BinKrit100, a quantity and a price) and carries it through Android Parcels or Java
 * serialization. The Parcel constructor reads the six boxed fields in the same order that
 * writeToParcel writes them, and CREATOR lets the platform call that constructor.
 */
package de.brilevia.ws.v4.FastCalculator.GetCalcByGenArts;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class GetCalcByGenArtsOut_V1 implements Parcelable, Serializable
{
	public String Label;
	public Boolean IsMandatory;
	public Long GenartNr;
	public Double BinKrit100;
	public Double Quantity;
	public Double Price;
	public GetCalcByGenArtsOut_V1()
	{

	}
	/**
	 * Reads the fields in the order writeToParcel emits them. Reordering only one side shifts
	 * every later value into the wrong field.
	 */
	protected GetCalcByGenArtsOut_V1(Parcel in)
	{
			this.Label=Utils.readFromParcel(in,String.class);
			this.IsMandatory=Utils.readFromParcel(in,Boolean.class);
			this.GenartNr=Utils.readFromParcel(in,Long.class);
			this.BinKrit100=Utils.readFromParcel(in,Double.class);
			this.Quantity=Utils.readFromParcel(in,Double.class);
			this.Price=Utils.readFromParcel(in,Double.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		Utils.writeToParcel(dest,Label);
		Utils.writeToParcel(dest,IsMandatory);
		Utils.writeToParcel(dest,GenartNr);
		Utils.writeToParcel(dest,BinKrit100);
		Utils.writeToParcel(dest,Quantity);
		Utils.writeToParcel(dest,Price);
	}

	/**
	 * Zero here means no file descriptors are among the parcelled contents.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<GetCalcByGenArtsOut_V1> CREATOR= new Creator<GetCalcByGenArtsOut_V1>()
	{
		@Override
		public GetCalcByGenArtsOut_V1 createFromParcel(Parcel in)
		{
			return new GetCalcByGenArtsOut_V1				(in);
			}

		@Override
		public GetCalcByGenArtsOut_V1[] newArray(int size)
		{
			return new GetCalcByGenArtsOut_V1[size];
		}
	};
}

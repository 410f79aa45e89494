/*
 * Describes an OE part for a basket (article number, texts, product group, quantity, OE price,
 * currency, vehicle manufacturer and memo) and transfers it as a Parcel or through Java
 * serialization. writeToParcel sends the ten boxed fields out, and the protected constructor reads
 * them back in the same sequence. CREATOR connects that constructor to the Android framework.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class BasketNextOePart implements Parcelable, Serializable
{
	public String OeArticleNumber;
	public String Description;
	public String AdditionalDescription;
	public Long ProductGroupId;
	/**
	 * Quantity and price are separate boxed values. CurrencyCode travels alongside OePriceValue,
	 * and nothing in this class combines them.
	 */
	public Double QuantityValue;
	public Double OePriceValue;
	public String CurrencyCode;
	public Integer VehicleManufacturerId;
	public String VehicleManufacturerName;
	public String Memo;
	public BasketNextOePart()
	{

	}
	/**
	 * Ten reads pair one-to-one with the ten writes below. Adding a field means adding it at the
	 * same position in both.
	 */
	protected BasketNextOePart(Parcel in)
	{
			this.OeArticleNumber=Utils.readFromParcel(in,String.class);
			this.Description=Utils.readFromParcel(in,String.class);
			this.AdditionalDescription=Utils.readFromParcel(in,String.class);
			this.ProductGroupId=Utils.readFromParcel(in,Long.class);
			this.QuantityValue=Utils.readFromParcel(in,Double.class);
			this.OePriceValue=Utils.readFromParcel(in,Double.class);
			this.CurrencyCode=Utils.readFromParcel(in,String.class);
			// This is an Integer, unlike the Long id above, and the read type must match what
			// writeToParcel was given.
			this.VehicleManufacturerId=Utils.readFromParcel(in,Integer.class);
			this.VehicleManufacturerName=Utils.readFromParcel(in,String.class);
			this.Memo=Utils.readFromParcel(in,String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		Utils.writeToParcel(dest,OeArticleNumber);
		Utils.writeToParcel(dest,Description);
		Utils.writeToParcel(dest,AdditionalDescription);
		Utils.writeToParcel(dest,ProductGroupId);
		Utils.writeToParcel(dest,QuantityValue);
		Utils.writeToParcel(dest,OePriceValue);
		Utils.writeToParcel(dest,CurrencyCode);
		Utils.writeToParcel(dest,VehicleManufacturerId);
		Utils.writeToParcel(dest,VehicleManufacturerName);
		Utils.writeToParcel(dest,Memo);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<BasketNextOePart> CREATOR= new Creator<BasketNextOePart>()
	{
		@Override
		public BasketNextOePart createFromParcel(Parcel in)
		{
			return new BasketNextOePart				(in);
			}

		@Override
		public BasketNextOePart[] newArray(int size)
		{
			return new BasketNextOePart[size];
		}
	};
}

/*
 * Basket work item made of an hourly-rate override, a description, a provider work id, a provider
 * code and a time. It is copied through Parcels and Java serialization in one fixed five-field
 * order.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class BasketNextWork implements Parcelable, Serializable
{
	/**
	 * Boxed Double, so the field can be null, which a primitive double cannot.
	 */
	public Double AlternativeHourlyRate;
	public String Description;
	public String ProviderWorkId;
	public Integer Provider;
	public Double Time;
	public BasketNextWork()
	{

	}
	/**
	 * The order must match writeToParcel: rate, description, provider work id, provider, time.
	 */
	protected BasketNextWork(Parcel in)
	{
			this.AlternativeHourlyRate=Utils.readFromParcel(in,Double.class);
			this.Description=Utils.readFromParcel(in,String.class);
			this.ProviderWorkId=Utils.readFromParcel(in,String.class);
			this.Provider=Utils.readFromParcel(in,Integer.class);
			this.Time=Utils.readFromParcel(in,Double.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		Utils.writeToParcel(dest,AlternativeHourlyRate);
		Utils.writeToParcel(dest,Description);
		Utils.writeToParcel(dest,ProviderWorkId);
		Utils.writeToParcel(dest,Provider);
		Utils.writeToParcel(dest,Time);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<BasketNextWork> CREATOR= new Creator<BasketNextWork>()
	{
		@Override
		public BasketNextWork createFromParcel(Parcel in)
		{
			return new BasketNextWork				(in);
			}

		@Override
		public BasketNextWork[] newArray(int size)
		{
			return new BasketNextWork[size];
		}
	};
}

/*
 * Reference to follow-up work from a calculation data provider, made of a description id, a
 * repair-time id and an article id, and parcelled in that order.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class CalcDataProviderFollowUpWork implements Parcelable, Serializable
{
	/**
	 * DesciptionId is the field name as declared. Renaming it changes both the Java API and the
	 * serialized form.
	 */
	public String DesciptionId;
	public String RepairTimeId;
	public Long ArticleId;
	public CalcDataProviderFollowUpWork()
	{

	}
	/**
	 * Two strings are read, then a Long. Swapping the two string reads would silently exchange
	 * their values, since both are read as String.
	 */
	protected CalcDataProviderFollowUpWork(Parcel in)
	{
			this.DesciptionId=Utils.readFromParcel(in,String.class);
			this.RepairTimeId=Utils.readFromParcel(in,String.class);
			this.ArticleId=Utils.readFromParcel(in,Long.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		Utils.writeToParcel(dest,DesciptionId);
		Utils.writeToParcel(dest,RepairTimeId);
		Utils.writeToParcel(dest,ArticleId);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<CalcDataProviderFollowUpWork> CREATOR= new Creator<CalcDataProviderFollowUpWork>()
	{
		@Override
		public CalcDataProviderFollowUpWork createFromParcel(Parcel in)
		{
			return new CalcDataProviderFollowUpWork				(in);
			}

		@Override
		public CalcDataProviderFollowUpWork[] newArray(int size)
		{
			return new CalcDataProviderFollowUpWork[size];
		}
	};
}

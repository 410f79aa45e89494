/*
 * Quoted repair time in a calculation, extending CalcId with a repair-time id, a value, a labour
 * rate and a label. All four are parcelled after the base fields.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class CalcQuoteRepairTime extends CalcId implements Parcelable, Serializable
{
	public String $type;
	public String RepairTimeId;
	/**
	 * Value and LabourRate are kept as separate boxed numbers, and this class derives no cost from
	 * them.
	 */
	public Double Value;
	public Double LabourRate;
	public String Label;
	public CalcQuoteRepairTime()
	{

	}
	protected CalcQuoteRepairTime(Parcel in)
	{
			// super(in) comes first to match super.writeToParcel, so the CalcId fields occupy the
			// front of the parcel.
			super(in);
			this.$type=Utils.readFromParcel(in,String.class);
			this.RepairTimeId=Utils.readFromParcel(in,String.class);
			this.Value=Utils.readFromParcel(in,Double.class);
			this.LabourRate=Utils.readFromParcel(in,Double.class);
			this.Label=Utils.readFromParcel(in,String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		 super.writeToParcel(dest,flags);
		Utils.writeToParcel(dest,$type);
		Utils.writeToParcel(dest,RepairTimeId);
		Utils.writeToParcel(dest,Value);
		Utils.writeToParcel(dest,LabourRate);
		Utils.writeToParcel(dest,Label);
	}

	public static final Creator<CalcQuoteRepairTime> CREATOR= new Creator<CalcQuoteRepairTime>()
	{
		@Override
		public CalcQuoteRepairTime createFromParcel(Parcel in)
		{
			return new CalcQuoteRepairTime				(in);
			}

		@Override
		public CalcQuoteRepairTime[] newArray(int size)
		{
			return new CalcQuoteRepairTime[size];
		}
	};
}

/*
 * Calculable repair-time entry that extends CalcCalculable with a label, a placeholder price, a
 * removal input and a repair-time id. It is parcelled after its base state.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class CalcRepairTime extends CalcCalculable implements Parcelable, Serializable
{
	public String $type;
	public String Label;
	public Double PlaceholderPrice;
	/**
	 * Nested CalcInput, written and read through Utils in fourth place among this class's own
	 * fields.
	 */
	public CalcInput RemoveInput;
	public String RepairTimeId;
	public CalcRepairTime()
	{

	}
	protected CalcRepairTime(Parcel in)
	{
			super(in);
			this.$type=Utils.readFromParcel(in,String.class);
			this.Label=Utils.readFromParcel(in,String.class);
			this.PlaceholderPrice=Utils.readFromParcel(in,Double.class);
			this.RemoveInput=Utils.readFromParcel(in,CalcInput.class);
			this.RepairTimeId=Utils.readFromParcel(in,String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		 // The base fields must go out first, because the Parcel constructor calls super(in)
		 // before reading $type.
		 super.writeToParcel(dest,flags);
		Utils.writeToParcel(dest,$type);
		Utils.writeToParcel(dest,Label);
		Utils.writeToParcel(dest,PlaceholderPrice);
		Utils.writeToParcel(dest,RemoveInput);
		Utils.writeToParcel(dest,RepairTimeId);
	}

	public static final Creator<CalcRepairTime> CREATOR= new Creator<CalcRepairTime>()
	{
		@Override
		public CalcRepairTime createFromParcel(Parcel in)
		{
			return new CalcRepairTime				(in);
			}

		@Override
		public CalcRepairTime[] newArray(int size)
		{
			return new CalcRepairTime[size];
		}
	};
}

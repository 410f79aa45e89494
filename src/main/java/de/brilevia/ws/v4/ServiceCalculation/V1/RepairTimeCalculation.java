/*
 * Calculation result that extends Item with one total repair time held as a boxed Long, passed
 * through an Android Parcel or Java serialization. Its parcel form is the Item state followed by
 * TotalTimeCalculated.
 */
package de.brilevia.ws.v4.ServiceCalculation.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class RepairTimeCalculation extends Item implements Parcelable, Serializable
{

	//Ctor
	public RepairTimeCalculation()
	{
		super();

	}

	/**
	 * @brief The total calculated repair time.
	 */
	public Long TotalTimeCalculated;

	//region Parcelable impl

	protected RepairTimeCalculation(Parcel in)
	{
		super(in);
		// The value is read as Long to match the single value writeToParcel appends after the
		// superclass data.
		TotalTimeCalculated = Utils.readFromParcel(in, Long.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		Utils.writeToParcel(dest, TotalTimeCalculated);

	}

	public static final Creator<RepairTimeCalculation> CREATOR = new Creator<RepairTimeCalculation>()
	{
		@Override
		public RepairTimeCalculation createFromParcel(Parcel in)
		{
			return new RepairTimeCalculation(in);
		}

		@Override
		public RepairTimeCalculation[] newArray(int size)
		{
			return new RepairTimeCalculation[size];
		}
	};

	//endregion

}

/*
 * Selectable repair time record joining the identifiers Guid, Provider and RepairTimeId with the
 * numbers Value and LabourRate, passed through an Android Parcel or Java serialization. The five
 * fields follow the SelectableItem state in one fixed parcel order that the Parcel constructor and
 * writeToParcel share.
 */
package de.brilevia.ws.v4.ServiceCalculation.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class RepairTime extends SelectableItem implements Parcelable, Serializable
{

	//Ctor
	public RepairTime()
	{
		super();

	}

	/**
	 * @brief The GUID.
	 */
	public String Guid;

	/**
	 * @brief The provider.
	 */
	public String Provider;

	/**
	 * @brief The repair time id.
	 */
	public String RepairTimeId;

	/**
	 * @brief The repair time value.
	 */
	public Double Value;

	/**
	 * @brief The labour rate.
	 */
	public Double LabourRate;

	//region Parcelable impl

	protected RepairTime(Parcel in)
	{
		super(in);
		Guid = Utils.readFromParcel(in, String.class);
		Provider = Utils.readFromParcel(in, String.class);
		RepairTimeId = Utils.readFromParcel(in, String.class);
		// Value and LabourRate are boxed Doubles, so they can be null, and the type read here must
		// match what writeToParcel stored in this slot.
		Value = Utils.readFromParcel(in, Double.class);
		LabourRate = Utils.readFromParcel(in, Double.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		// Adding a field means inserting it at the same position here and in the Parcel
		// constructor.
		Utils.writeToParcel(dest, Guid);
		Utils.writeToParcel(dest, Provider);
		Utils.writeToParcel(dest, RepairTimeId);
		Utils.writeToParcel(dest, Value);
		Utils.writeToParcel(dest, LabourRate);

	}

	public static final Creator<RepairTime> CREATOR = new Creator<RepairTime>()
	{
		@Override
		public RepairTime createFromParcel(Parcel in)
		{
			return new RepairTime(in);
		}

		@Override
		public RepairTime[] newArray(int size)
		{
			return new RepairTime[size];
		}
	};

	//endregion

}

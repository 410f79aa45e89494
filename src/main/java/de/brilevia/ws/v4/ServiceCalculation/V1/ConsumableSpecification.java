/*
 * Selectable consumable specification holding viscosity and quality text, passed through an
 * Android Parcel or Java serialization. The parcel layout is the superclass fields, then Viscosity
 * and Quality, written and read with the shared Utils helpers.
 */
package de.brilevia.ws.v4.ServiceCalculation.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class ConsumableSpecification extends SelectableItem implements Parcelable, Serializable
{

	//Ctor
	public ConsumableSpecification()
	{
		super();

	}

	/**
	 * @brief Viscosity of the specification.
	 */
	public String Viscosity;

	/**
	 * @brief The quality.
	 */
	public String Quality;

	//region Parcelable impl

	protected ConsumableSpecification(Parcel in)
	{
		super(in);
		Viscosity = Utils.readFromParcel(in, String.class);
		Quality = Utils.readFromParcel(in, String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		Utils.writeToParcel(dest, Viscosity);
		Utils.writeToParcel(dest, Quality);

	}

	/**
	 * Android finds this static field by the name CREATOR to rebuild instances from a Parcel, and
	 * it hands the work to the protected Parcel constructor.
	 */
	public static final Creator<ConsumableSpecification> CREATOR = new Creator<ConsumableSpecification>()
	{
		@Override
		public ConsumableSpecification createFromParcel(Parcel in)
		{
			return new ConsumableSpecification(in);
		}

		@Override
		public ConsumableSpecification[] newArray(int size)
		{
			return new ConsumableSpecification[size];
		}
	};

	//endregion

}

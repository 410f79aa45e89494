/*
 * Data holder for a selectable quantity, carrying one number and a list of numbers, which can be
 * passed between Android components as a Parcel or stored through Java serialization. Superclass
 * state goes first, then Value, then Values, all written and read with the shared Utils helpers.
 */
package de.brilevia.ws.v4.ServiceCalculation.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;

public class ConsumableQuantity extends SelectableItem implements Parcelable, Serializable
{

	//Ctor
	public ConsumableQuantity()
	{
		super();

	}

	/**
	 * @brief The quantity value.
	 */
	public Double Value;

	/**
	 * @brief The list of quantity values.
	 */
	public List<Double> Values;

	//region Parcelable impl

	protected ConsumableQuantity(Parcel in)
	{
		super(in);
		// Fields are read back in exactly the order writeToParcel emits them, so reordering either
		// side shifts every later value.
		Value = Utils.readFromParcel(in, Double.class);
		Values = Utils.readFromParcel(in, Double.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		Utils.writeToParcel(dest, Value);
		Utils.writeToParcel(dest, Values);

	}

	public static final Creator<ConsumableQuantity> CREATOR = new Creator<ConsumableQuantity>()
	{
		@Override
		public ConsumableQuantity createFromParcel(Parcel in)
		{
			return new ConsumableQuantity(in);
		}

		@Override
		public ConsumableQuantity[] newArray(int size)
		{
			return new ConsumableQuantity[size];
		}
	};

	//endregion

}

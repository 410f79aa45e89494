/*
 * Relationship entry with a type string and a label, built on CalcId and passed between Android
 * components as a Parcel or stored by Java serialization. The Parcel constructor and writeToParcel
 * must stay mirror images: CalcId state, then $type, then Label.
 */
package de.brilevia.ws.v4.ServiceCalculation.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.V1.CalcId;

import java.io.Serializable;

public class Relationship extends CalcId implements Parcelable, Serializable
{

	//Ctor
	public Relationship()
	{
		super();

	}

	/**
	 * @brief The type.
	 */
	public String $type;

	/**
	 * @brief The label.
	 */
	public String Label;

	//region Parcelable impl

	protected Relationship(Parcel in)
	{
		super(in);
		// These reads come after super(in) because the superclass writes its own fields first.
		$type = Utils.readFromParcel(in, String.class);
		Label = Utils.readFromParcel(in, String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		Utils.writeToParcel(dest, $type);
		Utils.writeToParcel(dest, Label);

	}

	public static final Creator<Relationship> CREATOR = new Creator<Relationship>()
	{
		@Override
		public Relationship createFromParcel(Parcel in)
		{
			return new Relationship(in);
		}

		@Override
		public Relationship[] newArray(int size)
		{
			return new Relationship[size];
		}
	};

	//endregion

}

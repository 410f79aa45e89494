/*
 * Validation rule for a calculation input, made of an ECalcInputValueValidator kind and an untyped
 * Value, both carried through Parcels and serialization.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class CalcInputValueValidator implements Parcelable, Serializable
{
	public ECalcInputValueValidator Type;
	/**
	 * Declared as Object, so it can hold any value type. For Java serialization the held object
	 * must itself be Serializable, or writing the validator fails.
	 */
	public Object Value;
	public CalcInputValueValidator()
	{

	}
	protected CalcInputValueValidator(Parcel in)
	{
			this.Type=Utils.readFromParcel(in,ECalcInputValueValidator.class);
			// Read with Object.class, so Utils must record enough type information to rebuild
			// Value.
			this.Value=Utils.readFromParcel(in,Object.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Type is written before Value to match the read order in the constructor.
		Utils.writeToParcel(dest,Type);
		Utils.writeToParcel(dest,Value);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<CalcInputValueValidator> CREATOR= new Creator<CalcInputValueValidator>()
	{
		@Override
		public CalcInputValueValidator createFromParcel(Parcel in)
		{
			return new CalcInputValueValidator				(in);
			}

		@Override
		public CalcInputValueValidator[] newArray(int size)
		{
			return new CalcInputValueValidator[size];
		}
	};
}

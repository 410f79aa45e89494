/*
 * CalcState subclass without fields, whose parcel form is exactly that of the base class. It is
 * kept as a distinct type through the parcel and serialization round trip.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BasketCalcState extends CalcState implements Parcelable, Serializable
{
	public BasketCalcState()
	{

	}
	protected BasketCalcState(Parcel in)
	{
			super(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		 super.writeToParcel(dest,flags);
	}

	/**
	 * Returning BasketCalcState here keeps the concrete type after unparcelling.
	 */
	public static final Creator<BasketCalcState> CREATOR= new Creator<BasketCalcState>()
	{
		@Override
		public BasketCalcState createFromParcel(Parcel in)
		{
			return new BasketCalcState				(in);
			}

		@Override
		public BasketCalcState[] newArray(int size)
		{
			return new BasketCalcState[size];
		}
	};
}

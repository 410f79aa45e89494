/*
 * CalcState subclass with no fields of its own. Parcelling is delegated wholly to CalcState, so
 * its parcel layout equals the base layout.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AdditionalWorkCalcState extends CalcState implements Parcelable, Serializable
{
	public AdditionalWorkCalcState()
	{

	}
	protected AdditionalWorkCalcState(Parcel in)
	{
			super(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		 super.writeToParcel(dest,flags);
	}

	/**
	 * Needed even without own fields, so that unparcelling yields AdditionalWorkCalcState rather
	 * than the base type.
	 */
	public static final Creator<AdditionalWorkCalcState> CREATOR= new Creator<AdditionalWorkCalcState>()
	{
		@Override
		public AdditionalWorkCalcState createFromParcel(Parcel in)
		{
			return new AdditionalWorkCalcState				(in);
			}

		@Override
		public AdditionalWorkCalcState[] newArray(int size)
		{
			return new AdditionalWorkCalcState[size];
		}
	};
}

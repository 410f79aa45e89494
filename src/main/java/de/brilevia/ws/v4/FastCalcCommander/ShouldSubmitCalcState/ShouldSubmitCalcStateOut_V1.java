/*
 * Wraps one Boolean answer for parcelling or Java serialization. writeToParcel hands it to Utils,
 * and the parcel constructor reads it back with Boolean as the target type, so both sides must
 * keep that type.
 */
package de.brilevia.ws.v4.FastCalcCommander.ShouldSubmitCalcState;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class ShouldSubmitCalcStateOut_V1 implements Parcelable, Serializable
{
	/**
	 * ShouldSubmitCalcState starts null, not false.
	 */
	public ShouldSubmitCalcStateOut_V1()
	{

	}
	
	protected ShouldSubmitCalcStateOut_V1(android.os.Parcel in)
	{
		ShouldSubmitCalcState = Utils.readFromParcel(in, Boolean.class);
	}

	/**
	 * Android finds this field by the name CREATOR to rebuild instances, so it must stay public,
	 * static and named this way.
	 */
	public static final Parcelable.Creator<ShouldSubmitCalcStateOut_V1> CREATOR = new Parcelable.Creator<ShouldSubmitCalcStateOut_V1>() 
	{
	    @Override
	    public ShouldSubmitCalcStateOut_V1 createFromParcel(Parcel in) 
	    {
	        return new ShouldSubmitCalcStateOut_V1(in);
	    }

		@Override
		public ShouldSubmitCalcStateOut_V1[] newArray(int size) 
		{
	        return new ShouldSubmitCalcStateOut_V1[size];
		}
	};
	
	@Override
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		Utils.writeToParcel(dest, ShouldSubmitCalcState);
	}

	/**
	 * Boxed Boolean: unboxing it while it is still null throws NullPointerException, so check for
	 * null first.
	 */
	public Boolean ShouldSubmitCalcState;
}

/*
 * Adds no fields of its own to CalcState. Its Parcel constructor and writeToParcel only delegate
 * to the parent. CREATOR lets Android rebuild it from a Parcel as this subtype rather than as a
 * plain CalcState.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public  class ServiceProviderCalcState extends CalcState implements Parcelable, Serializable
{
	
	public ServiceProviderCalcState()
	{
		super();
	}
	
	protected ServiceProviderCalcState(Parcel in)
	{
		super(in);
		
		
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		// A field added to this class has to be written here after the parent, and read at the
		// matching place after super(in).
		super.writeToParcel(parcel, flags);
		
	}
	
	
	public static final Parcelable.Creator<ServiceProviderCalcState> CREATOR = new Parcelable.Creator<ServiceProviderCalcState>() 
	{
		public ServiceProviderCalcState createFromParcel(Parcel in) 
		{
			return new ServiceProviderCalcState(in);
		}

		public ServiceProviderCalcState[] newArray(int size) 
		{
			return new ServiceProviderCalcState[size];
		}
	};
}

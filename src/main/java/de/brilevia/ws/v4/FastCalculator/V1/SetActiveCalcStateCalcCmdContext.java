/*
 * Carries an ECalcState value and a $type string for a calc command, and moves them through an
 * Android Parcel. The order is parent state first, then $type, then CalcState, the same on both
 * sides. CREATOR's createFromParcel builds the instance through the Parcel constructor.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public  class SetActiveCalcStateCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	/**
	 * An object reference, so it is null until set when the object is built with the no-arg
	 * constructor.
	 */
	public ECalcState CalcState;
	
	public SetActiveCalcStateCalcCmdContext()
	{
		super();
	}
	
	protected SetActiveCalcStateCalcCmdContext(Parcel in)
	{
		super(in);
		
		$type = Utils.readFromParcel(in, String.class);
		CalcState = Utils.readFromParcel(in, ECalcState.class);
	}
		
	@Override
	public void writeToParcel(Parcel parcel, int flags) 
	{
		super.writeToParcel(parcel, flags);
		
		Utils.writeToParcel(parcel, $type);
		Utils.writeToParcel(parcel, CalcState);
	}
	
	
	public static final Parcelable.Creator<SetActiveCalcStateCalcCmdContext> CREATOR = new Parcelable.Creator<SetActiveCalcStateCalcCmdContext>() 
	{
		public SetActiveCalcStateCalcCmdContext createFromParcel(Parcel in) 
		{
			return new SetActiveCalcStateCalcCmdContext(in);
		}

		public SetActiveCalcStateCalcCmdContext[] newArray(int size) 
		{
			return new SetActiveCalcStateCalcCmdContext[size];
		}
	};
}

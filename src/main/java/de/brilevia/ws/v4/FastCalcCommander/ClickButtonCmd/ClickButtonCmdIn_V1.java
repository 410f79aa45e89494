/*
 * Holds the four arguments of a button-click request and carries them through Android parcels or
 * Java serialization; writeToParcel and the Parcel constructor must walk the fields in one shared
 * sequence.
 */
package de.brilevia.ws.v4.FastCalcCommander.ClickButtonCmd;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcStateButton;

import java.io.Serializable;

public class ClickButtonCmdIn_V1 implements Parcelable, Serializable {
	
	// args
	public ExecuteCalcCmdIn_V1 DataIn;
	public ECalcStateButton CalcStateButtonType;
	public CalcState ParentCalcState;
	public Boolean ResetCmds;
	
	public ClickButtonCmdIn_V1() {
	}	
	
	/**
	 * Parcel order is DataIn, ParentCalcState, CalcStateButtonType, ResetCmds, which differs from
	 * the declaration order; any new field must be added at the same position in writeToParcel.
	 */
	protected ClickButtonCmdIn_V1(Parcel aIn) {
		DataIn = Utils.readFromParcel(aIn, ExecuteCalcCmdIn_V1.class);
		ParentCalcState = Utils.readFromParcel(aIn, CalcState.class);
		CalcStateButtonType = Utils.readFromParcel(aIn, ECalcStateButton.class);
		ResetCmds = Utils.readFromParcel(aIn, Boolean.class);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel aOut, int flags) {
		Utils.writeToParcel(aOut, DataIn);
		Utils.writeToParcel(aOut, ParentCalcState);
		Utils.writeToParcel(aOut, CalcStateButtonType);
		Utils.writeToParcel(aOut, ResetCmds);
	}
	
	@SuppressLint("ParcelClassLoader")
	public static final Parcelable.Creator<ClickButtonCmdIn_V1> CREATOR = new Parcelable.Creator<ClickButtonCmdIn_V1>() {
		public ClickButtonCmdIn_V1 createFromParcel(Parcel aIn) {
			return new ClickButtonCmdIn_V1(aIn);
		}

		public ClickButtonCmdIn_V1[] newArray(int size) {
			return new  ClickButtonCmdIn_V1[size];
		}
	};
}

/*
 * Carries a selection request, a SelectionItemId together with DataIn, the parent CalcState and
 * two flags, through Android parcels or Java serialization.
 */
package de.brilevia.ws.v4.FastCalcCommander.SelectSelectionItemCmd;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;

import java.io.Serializable;

public class SelectSelectionItemCmdIn_V1 implements Parcelable, Serializable {
	
	// args
	public ExecuteCalcCmdIn_V1 DataIn;
	public String SelectionItemId;
	public CalcState ParentCalcState;
	/**
	 * Boolean wrappers here and in ResetCmds allow null as a third value besides true and false.
	 */
	public Boolean AutoSubmit;
	public Boolean ResetCmds;
			
			
	public SelectSelectionItemCmdIn_V1() {
	}	
	
	/**
	 * Order on the parcel is DataIn, ParentCalcState, SelectionItemId, AutoSubmit, ResetCmds, not
	 * the declaration order; writeToParcel follows the same sequence and both must change
	 * together.
	 */
	protected SelectSelectionItemCmdIn_V1(Parcel aIn) {
		DataIn = Utils.readFromParcel(aIn, ExecuteCalcCmdIn_V1.class);
		ParentCalcState = Utils.readFromParcel(aIn, CalcState.class);
		SelectionItemId = Utils.readFromParcel(aIn, String.class);
		AutoSubmit =  Utils.readFromParcel(aIn, Boolean.class);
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
		Utils.writeToParcel(aOut, SelectionItemId);
		Utils.writeToParcel(aOut, AutoSubmit);
		Utils.writeToParcel(aOut, ResetCmds);
	}
	
	@SuppressLint("ParcelClassLoader")
	public static final Parcelable.Creator<SelectSelectionItemCmdIn_V1> CREATOR = new Parcelable.Creator<SelectSelectionItemCmdIn_V1>() {
		public SelectSelectionItemCmdIn_V1 createFromParcel(Parcel aIn) {
			return new SelectSelectionItemCmdIn_V1(aIn);
		}

		public SelectSelectionItemCmdIn_V1[] newArray(int size) {
			return new  SelectSelectionItemCmdIn_V1[size];
		}
	};
}

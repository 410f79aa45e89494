/*
 * Returns a selection result as a single DataIn value that can cross Android parcels or Java
 * serialization.
 */
package de.brilevia.ws.v4.FastCalcCommander.SelectSelectionItemCmd;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;

import java.io.Serializable;

public class SelectSelectionItemCmdOut_V1 implements Parcelable, Serializable {

	public ExecuteCalcCmdIn_V1 DataIn;
	
	public SelectSelectionItemCmdOut_V1() {
	}	
	
	/**
	 * Reads back only DataIn, the one value writeToParcel emits, so both methods must be kept in
	 * step.
	 */
	protected SelectSelectionItemCmdOut_V1(Parcel aIn) {
		DataIn = Utils.readFromParcel(aIn, ExecuteCalcCmdIn_V1.class);
	}

	@Override
	public int describeContents() {
		// Zero signals that no file descriptors are among the parcel contents.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel aOut, int flags) {
		Utils.writeToParcel(aOut, DataIn);
	}
	
	@SuppressLint("ParcelClassLoader")
	public static final Parcelable.Creator<SelectSelectionItemCmdOut_V1> CREATOR = new Parcelable.Creator<SelectSelectionItemCmdOut_V1>() {
		public SelectSelectionItemCmdOut_V1 createFromParcel(Parcel aIn) {
			return new SelectSelectionItemCmdOut_V1(aIn);
		}

		public SelectSelectionItemCmdOut_V1[] newArray(int size) {
			return new SelectSelectionItemCmdOut_V1[size];
		}
	};
}

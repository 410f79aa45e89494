/*
 * Wraps a single DataIn value as a button-click result so it can pass through Android parcels or
 * Java serialization.
 */
package de.brilevia.ws.v4.FastCalcCommander.ClickButtonCmd;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;

import java.io.Serializable;

public class ClickButtonCmdOut_V1 implements Parcelable, Serializable {
	
	// args
	public ExecuteCalcCmdIn_V1 DataIn;
	
	public ClickButtonCmdOut_V1() {
	}	
	
	/**
	 * Reads only DataIn, matching the single write in writeToParcel; a field added to one side
	 * must be added to the other.
	 */
	protected ClickButtonCmdOut_V1(Parcel aIn) {
		DataIn = Utils.readFromParcel(aIn, ExecuteCalcCmdIn_V1.class);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel aOut, int flags) {
		Utils.writeToParcel(aOut, DataIn);
	}
	
	
	@SuppressLint("ParcelClassLoader")
	public static final Parcelable.Creator<ClickButtonCmdOut_V1> CREATOR = new Parcelable.Creator<ClickButtonCmdOut_V1>() {
		public ClickButtonCmdOut_V1 createFromParcel(Parcel aIn) {
			return new ClickButtonCmdOut_V1(aIn);
		}

		// Returns a typed array whose elements start as null, as Android's parcel handling
		// expects.
		public ClickButtonCmdOut_V1[] newArray(int size) {
			return new ClickButtonCmdOut_V1[size];
		}
	};
}

/*
 * Packs the single DataIn value returned for a state request into an object that is both
 * parcelable and serializable.
 */
package de.brilevia.ws.v4.FastCalcCommander.GetCalcState;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;

import java.io.Serializable;

public class GetCalcStateOut_V1 implements Parcelable, Serializable {
	
	public ExecuteCalcCmdIn_V1 DataIn;
	
	public GetCalcStateOut_V1() {
	}	
	
	/**
	 * Mirrors writeToParcel, which writes only DataIn; both sides have to stay in step when fields
	 * change.
	 */
	protected GetCalcStateOut_V1(Parcel aIn) {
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
	public static final Parcelable.Creator<GetCalcStateOut_V1> CREATOR = new Parcelable.Creator<GetCalcStateOut_V1>() {
		public GetCalcStateOut_V1 createFromParcel(Parcel aIn) {
			return new GetCalcStateOut_V1(aIn);
		}

		public GetCalcStateOut_V1[] newArray(int size) {
			return new GetCalcStateOut_V1[size];
		}
	};

}

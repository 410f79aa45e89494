/*
 * A calculator state subclass that adds no fields of its own; its Parcel methods only delegate to
 * CalcState.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VehicleTypeCalcState extends CalcState implements Parcelable, Serializable {

	public VehicleTypeCalcState(){}
	protected VehicleTypeCalcState(Parcel in) {
		super(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	/**
	 * Needed so that unparcelling yields a VehicleTypeCalcState rather than a plain CalcState.
	 */
	public static final Parcelable.Creator<VehicleTypeCalcState> CREATOR = new Parcelable.Creator<VehicleTypeCalcState>() {
		public VehicleTypeCalcState createFromParcel(Parcel in) {
			return new VehicleTypeCalcState(in);
		}

		public VehicleTypeCalcState[] newArray(int size) {
			return new VehicleTypeCalcState[size];
		}
	};
}

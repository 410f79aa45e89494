/*
 * State context carrying a $type string and a CalcSelection in the VehicleType field, transferable
 * through an Android Parcel via CREATOR.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class VehicleTypeCalcStateContext extends ACalcStateContext implements Parcelable, Serializable {
	public String $type;
	public CalcSelection VehicleType;

	public VehicleTypeCalcStateContext(){}
	/**
	 * super(in) must run first because the superclass wrote its data ahead of these fields; $type
	 * and then VehicleType follow writeToParcel's order.
	 */
	protected VehicleTypeCalcStateContext(Parcel in) {
		super(in);
		this.$type = Utils.readFromParcel(in, String.class);
		this.VehicleType = Utils.readFromParcel(in, CalcSelection.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		Utils.writeToParcel(dest, this.$type);
		Utils.writeToParcel(dest, this.VehicleType);
	}

	public static final Parcelable.Creator<VehicleTypeCalcStateContext> CREATOR = new Parcelable.Creator<VehicleTypeCalcStateContext>() {
		public VehicleTypeCalcStateContext createFromParcel(Parcel in) {
			return new VehicleTypeCalcStateContext(in);
		}

		// Returns an array of nulls of the requested size.
		public VehicleTypeCalcStateContext[] newArray(int size) {
			return new VehicleTypeCalcStateContext[size];
		}
	};
}

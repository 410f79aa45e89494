/*
 * Calculator command context that adds only a $type string to its superclass and supports transfer
 * through an Android Parcel.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitVehicleTypeCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable {
	public String $type;

	public SubmitVehicleTypeCalcCmdContext(){}
	/**
	 * The inherited part is read first via super(in), then $type, the same order writeToParcel
	 * uses.
	 */
	protected SubmitVehicleTypeCalcCmdContext(Parcel in) {
		super(in);
		this.$type = Utils.readFromParcel(in, String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		Utils.writeToParcel(dest, this.$type);
	}

	/**
	 * Android locates this field by name to recreate instances from a Parcel.
	 */
	public static final Parcelable.Creator<SubmitVehicleTypeCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitVehicleTypeCalcCmdContext>() {
		public SubmitVehicleTypeCalcCmdContext createFromParcel(Parcel in) {
			return new SubmitVehicleTypeCalcCmdContext(in);
		}

		public SubmitVehicleTypeCalcCmdContext[] newArray(int size) {
			return new SubmitVehicleTypeCalcCmdContext[size];
		}
	};
}

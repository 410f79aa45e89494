/*
 * Defines a calculator command context with a $type string and a CalcInput, written to a Parcel by
 * writeToParcel and rebuilt by CREATOR through the protected Parcel constructor.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitRemoveRepairTimeInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable {
	public String $type;
	public CalcInput Input;

	public SubmitRemoveRepairTimeInputCalcCmdContext(){}
	/**
	 * Reads the superclass fields first, then $type, then Input, matching writeToParcel; a field
	 * added to one method must be added at the same position in the other.
	 */
	protected SubmitRemoveRepairTimeInputCalcCmdContext(Parcel in) {
		super(in);
		this.$type = Utils.readFromParcel(in, String.class);
		this.Input = Utils.readFromParcel(in, CalcInput.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		Utils.writeToParcel(dest, this.$type);
		Utils.writeToParcel(dest, this.Input);
	}

	public static final Parcelable.Creator<SubmitRemoveRepairTimeInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitRemoveRepairTimeInputCalcCmdContext>() {
		public SubmitRemoveRepairTimeInputCalcCmdContext createFromParcel(Parcel in) {
			return new SubmitRemoveRepairTimeInputCalcCmdContext(in);
		}

		public SubmitRemoveRepairTimeInputCalcCmdContext[] newArray(int size) {
			return new SubmitRemoveRepairTimeInputCalcCmdContext[size];
		}
	};
}

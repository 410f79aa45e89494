/*
 * Wraps a $type string and a CalcInput as a calculator command context that is written to and
 * rebuilt from an Android Parcel through CREATOR.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitSwitchOeGroupInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable {
	public String $type;
	public CalcInput Input;

	public SubmitSwitchOeGroupInputCalcCmdContext(){}
	protected SubmitSwitchOeGroupInputCalcCmdContext(Parcel in) {
		super(in);
		this.$type = Utils.readFromParcel(in, String.class);
		this.Input = Utils.readFromParcel(in, CalcInput.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the contract with the Parcel constructor: inherited fields, then $type,
		// then Input; changing one side without the other misreads every later value.
		super.writeToParcel(dest, flags);
		Utils.writeToParcel(dest, this.$type);
		Utils.writeToParcel(dest, this.Input);
	}

	/**
	 * Android requires this public static field to unparcel the class.
	 */
	public static final Parcelable.Creator<SubmitSwitchOeGroupInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitSwitchOeGroupInputCalcCmdContext>() {
		public SubmitSwitchOeGroupInputCalcCmdContext createFromParcel(Parcel in) {
			return new SubmitSwitchOeGroupInputCalcCmdContext(in);
		}

		public SubmitSwitchOeGroupInputCalcCmdContext[] newArray(int size) {
			return new SubmitSwitchOeGroupInputCalcCmdContext[size];
		}
	};
}

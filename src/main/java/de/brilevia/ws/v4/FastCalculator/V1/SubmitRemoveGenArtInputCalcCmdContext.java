/*
 * Holds a $type string and a CalcInput for a calculator command and moves them across Android
 * Parcels; CREATOR calls the Parcel constructor, which restores the superclass part and then both
 * fields.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitRemoveGenArtInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable {
	public String $type;
	public CalcInput Input;

	public SubmitRemoveGenArtInputCalcCmdContext(){}
	/**
	 * A Parcel is read in sequence, so super(in) must come first and the two reads must keep the
	 * order in which writeToParcel writes them.
	 */
	protected SubmitRemoveGenArtInputCalcCmdContext(Parcel in) {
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

	public static final Parcelable.Creator<SubmitRemoveGenArtInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitRemoveGenArtInputCalcCmdContext>() {
		public SubmitRemoveGenArtInputCalcCmdContext createFromParcel(Parcel in) {
			return new SubmitRemoveGenArtInputCalcCmdContext(in);
		}

		public SubmitRemoveGenArtInputCalcCmdContext[] newArray(int size) {
			return new SubmitRemoveGenArtInputCalcCmdContext[size];
		}
	};
}

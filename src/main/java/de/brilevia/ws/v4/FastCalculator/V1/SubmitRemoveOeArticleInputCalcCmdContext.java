/*
 * Packages a $type string and a CalcInput as a calculator command context that can travel in an
 * Android Parcel or through Java serialization.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitRemoveOeArticleInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable {
	public String $type;
	public CalcInput Input;

	public SubmitRemoveOeArticleInputCalcCmdContext(){}
	protected SubmitRemoveOeArticleInputCalcCmdContext(Parcel in) {
		super(in);
		this.$type = Utils.readFromParcel(in, String.class);
		this.Input = Utils.readFromParcel(in, CalcInput.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass writes its fields first, and the Parcel constructor reads them back via
		// super(in) before these two, so reordering either side shifts every later value.
		super.writeToParcel(dest, flags);
		Utils.writeToParcel(dest, this.$type);
		Utils.writeToParcel(dest, this.Input);
	}

	/**
	 * Android looks up this field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<SubmitRemoveOeArticleInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitRemoveOeArticleInputCalcCmdContext>() {
		public SubmitRemoveOeArticleInputCalcCmdContext createFromParcel(Parcel in) {
			return new SubmitRemoveOeArticleInputCalcCmdContext(in);
		}

		public SubmitRemoveOeArticleInputCalcCmdContext[] newArray(int size) {
			return new SubmitRemoveOeArticleInputCalcCmdContext[size];
		}
	};
}

/*
 * Holds a validation outcome, two Boolean flags and a reason text, and makes it parcelable by
 * writing and reading the three fields in the same fixed order.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class ValidationResult implements Parcelable, Serializable {
	/**
	 * Boxed Boolean, so unlike a primitive this field can also be null.
	 */
	public Boolean Success;
	public Boolean Warning;
	public String Reason;

	public ValidationResult(){}
	protected ValidationResult(Parcel in) {
		this.Success = Utils.readFromParcel(in, Boolean.class);
		this.Warning = Utils.readFromParcel(in, Boolean.class);
		this.Reason = Utils.readFromParcel(in, String.class);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Utils.writeToParcel(dest, this.Success);
		Utils.writeToParcel(dest, this.Warning);
		Utils.writeToParcel(dest, this.Reason);
	}

	public static final Parcelable.Creator<ValidationResult> CREATOR = new Parcelable.Creator<ValidationResult>() {
		public ValidationResult createFromParcel(Parcel in) {
			return new ValidationResult(in);
		}

		public ValidationResult[] newArray(int size) {
			return new ValidationResult[size];
		}
	};
}

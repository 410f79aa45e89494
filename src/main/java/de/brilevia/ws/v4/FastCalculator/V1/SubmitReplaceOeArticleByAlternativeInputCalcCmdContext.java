/*
 * Describes a calculator command context made of a $type string and a CalcInput; it can be
 * parcelled for Android and is also marked Serializable.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitReplaceOeArticleByAlternativeInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable {
	public String $type;
	public CalcInput Input;

	public SubmitReplaceOeArticleByAlternativeInputCalcCmdContext(){}
	/**
	 * Mirrors writeToParcel: super(in) restores the inherited part, then $type and Input are read
	 * in the order they were written, since Parcel values carry no field names.
	 */
	protected SubmitReplaceOeArticleByAlternativeInputCalcCmdContext(Parcel in) {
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

	public static final Parcelable.Creator<SubmitReplaceOeArticleByAlternativeInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitReplaceOeArticleByAlternativeInputCalcCmdContext>() {
		public SubmitReplaceOeArticleByAlternativeInputCalcCmdContext createFromParcel(Parcel in) {
			return new SubmitReplaceOeArticleByAlternativeInputCalcCmdContext(in);
		}

		// Allocates an array of the given size with every slot null.
		public SubmitReplaceOeArticleByAlternativeInputCalcCmdContext[] newArray(int size) {
			return new SubmitReplaceOeArticleByAlternativeInputCalcCmdContext[size];
		}
	};
}

/*
 * Bundles a $type string with a CalcInput as a calculator command context, made parcelable by
 * pairing writeToParcel with a Parcel constructor that CREATOR invokes.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitReplaceArticleByAlternativeInputCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable {
	public String $type;
	public CalcInput Input;

	/**
	 * The no-argument constructor leaves both fields null until the caller sets them.
	 */
	public SubmitReplaceArticleByAlternativeInputCalcCmdContext(){}
	protected SubmitReplaceArticleByAlternativeInputCalcCmdContext(Parcel in) {
		super(in);
		this.$type = Utils.readFromParcel(in, String.class);
		this.Input = Utils.readFromParcel(in, CalcInput.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass data goes first, so the Parcel constructor's super(in) call consumes exactly
		// that part before reading $type and Input.
		super.writeToParcel(dest, flags);
		Utils.writeToParcel(dest, this.$type);
		Utils.writeToParcel(dest, this.Input);
	}

	public static final Parcelable.Creator<SubmitReplaceArticleByAlternativeInputCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitReplaceArticleByAlternativeInputCalcCmdContext>() {
		public SubmitReplaceArticleByAlternativeInputCalcCmdContext createFromParcel(Parcel in) {
			return new SubmitReplaceArticleByAlternativeInputCalcCmdContext(in);
		}

		public SubmitReplaceArticleByAlternativeInputCalcCmdContext[] newArray(int size) {
			return new SubmitReplaceArticleByAlternativeInputCalcCmdContext[size];
		}
	};
}

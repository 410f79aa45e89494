/*
 * Holds a ValidationResult for this state together with a $type string. Both are parceled after
 * the ACalcStateContext fields, in the same order in both directions.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

public class ErrorCalcStateContext extends ACalcStateContext implements Parcelable, java.io.Serializable
{
    public java.lang.String $type;

	/**
	 * Read with ValidationResult.class, so the Utils read helper must be able to handle that type.
	 */
	public ValidationResult Result;

    public static final Creator<ErrorCalcStateContext> CREATOR = new Creator<ErrorCalcStateContext>()
    {
        public ErrorCalcStateContext createFromParcel(Parcel source)
        {
            return new ErrorCalcStateContext(source);
        }

        public ErrorCalcStateContext[] newArray(int size)
        {
            return new ErrorCalcStateContext[size];
        }
    };

    public ErrorCalcStateContext() {}
    protected ErrorCalcStateContext(Parcel in)
    {
        super(in);
        this.$type = Utils.readFromParcel(in, java.lang.String.class);
        // The order after super(in) is $type then Result, the same order writeToParcel uses.
        this.Result = Utils.readFromParcel(in, ValidationResult.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, this.$type);
        Utils.writeToParcel(dest, this.Result);
    }
}

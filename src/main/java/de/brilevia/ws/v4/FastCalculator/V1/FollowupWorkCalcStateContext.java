/*
 * Holds a list of CalcSelection groups and a $type string. Both are parceled after the
 * ACalcStateContext fields, in one order shared by the writer and the Parcel constructor.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

public class FollowupWorkCalcStateContext extends ACalcStateContext implements Parcelable, java.io.Serializable
{
    public java.lang.String $type;

	/**
	 * Each entry is a full CalcSelection, with its own Items list, so parceling this field takes
	 * the nested selections along with it.
	 */
	public java.util.List<CalcSelection> FollowupWork;

    public static final Creator<FollowupWorkCalcStateContext> CREATOR = new Creator<FollowupWorkCalcStateContext>()
    {
        public FollowupWorkCalcStateContext createFromParcel(Parcel source)
        {
            return new FollowupWorkCalcStateContext(source);
        }

        public FollowupWorkCalcStateContext[] newArray(int size)
        {
            return new FollowupWorkCalcStateContext[size];
        }
    };

    public FollowupWorkCalcStateContext() {}
    protected FollowupWorkCalcStateContext(Parcel in)
    {
        super(in);
        this.$type = Utils.readFromParcel(in, java.lang.String.class);
        // The list read names its element class, CalcSelection, and comes after $type, matching
        // the order in writeToParcel.
        this.FollowupWork = Utils.readFromParcel(in, CalcSelection.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, this.$type);
        Utils.writeToParcel(dest, this.FollowupWork);
    }
}

/*
 * Holds one MotivationGraphic and a $type string. Both are parceled after the ACalcStateContext
 * fields, in a fixed order that the constructor and writeToParcel share.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

public class FastCockpitPreviewNextCalcStateContext extends ACalcStateContext implements Parcelable, java.io.Serializable
{
    public java.lang.String $type;

	/**
	 * The field has the same name as its type; in MotivationGraphic.class the name still means the
	 * type, because a class literal takes only a type name, while this.MotivationGraphic means the
	 * field.
	 */
	public MotivationGraphic MotivationGraphic;

    public static final Creator<FastCockpitPreviewNextCalcStateContext> CREATOR = new Creator<FastCockpitPreviewNextCalcStateContext>()
    {
        public FastCockpitPreviewNextCalcStateContext createFromParcel(Parcel source)
        {
            return new FastCockpitPreviewNextCalcStateContext(source);
        }

        public FastCockpitPreviewNextCalcStateContext[] newArray(int size)
        {
            return new FastCockpitPreviewNextCalcStateContext[size];
        }
    };

    public FastCockpitPreviewNextCalcStateContext() {}
    protected FastCockpitPreviewNextCalcStateContext(Parcel in)
    {
        super(in);
        this.$type = Utils.readFromParcel(in, java.lang.String.class);
        this.MotivationGraphic = Utils.readFromParcel(in, MotivationGraphic.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, this.$type);
        // Written last, so the constructor reads it last, after $type.
        Utils.writeToParcel(dest, this.MotivationGraphic);
    }
}

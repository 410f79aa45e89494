/*
 * Extends ACalcCmdContext with only a $type string, which it parcels after the ACalcCmdContext
 * fields and reads back in the same place.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

public class DestroyCalcCmdContext extends ACalcCmdContext implements Parcelable, java.io.Serializable
{
    /**
     * Written and read like the other parceled fields; nothing in this class assigns it.
     */
    public java.lang.String $type;

    public static final Creator<DestroyCalcCmdContext> CREATOR = new Creator<DestroyCalcCmdContext>()
    {
        public DestroyCalcCmdContext createFromParcel(Parcel source)
        {
            return new DestroyCalcCmdContext(source);
        }

        public DestroyCalcCmdContext[] newArray(int size)
        {
            return new DestroyCalcCmdContext[size];
        }
    };

    public DestroyCalcCmdContext() {}
    protected DestroyCalcCmdContext(Parcel in)
    {
        super(in);
        // Read after super(in) because writeToParcel writes it after super.writeToParcel.
        this.$type = Utils.readFromParcel(in, java.lang.String.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, this.$type);
    }
}

/*
 * Extends ACalcStateContext with just a $type string, which it writes after the inherited fields
 * and reads back at the same position.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

public class FastPackagesCalcStateContext extends ACalcStateContext implements Parcelable, java.io.Serializable
{
    /**
     * Parceled like the inherited fields; no code in this class assigns it.
     */
    public java.lang.String $type;

    public static final Creator<FastPackagesCalcStateContext> CREATOR = new Creator<FastPackagesCalcStateContext>()
    {
        public FastPackagesCalcStateContext createFromParcel(Parcel source)
        {
            return new FastPackagesCalcStateContext(source);
        }

        public FastPackagesCalcStateContext[] newArray(int size)
        {
            return new FastPackagesCalcStateContext[size];
        }
    };

    public FastPackagesCalcStateContext() {}
    protected FastPackagesCalcStateContext(Parcel in)
    {
        super(in);
        // Must follow super(in), since writeToParcel writes $type only after super.writeToParcel.
        this.$type = Utils.readFromParcel(in, java.lang.String.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, this.$type);
    }
}

/*
 * Packages an InitialDataCalcStateData object and a $type string together with ACalcCmdContext
 * state, so the whole command context can cross an Android Parcel.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class SubmitInitialDataCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
    public String $type;
    public InitialDataCalcStateData InitialData;

    public SubmitInitialDataCalcCmdContext()
    {
    }

    protected SubmitInitialDataCalcCmdContext(Parcel in)
    {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        // InitialData is read last, matching writeToParcel, which writes it after $type.
        InitialData = Utils.readFromParcel(in, InitialDataCalcStateData.class);

    }

    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        Utils.writeToParcel(out, $type);
        Utils.writeToParcel(out, InitialData);

    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel;
     * createFromParcel hands off to the protected constructor.
     */
    public static final Parcelable.Creator<SubmitInitialDataCalcCmdContext> CREATOR = new Parcelable.Creator<SubmitInitialDataCalcCmdContext>()
    {
        public SubmitInitialDataCalcCmdContext createFromParcel(Parcel in)
        {
            return new SubmitInitialDataCalcCmdContext(in);
        }

        public SubmitInitialDataCalcCmdContext[] newArray(int size)
        {
            return new SubmitInitialDataCalcCmdContext[size];
        }
    };
}

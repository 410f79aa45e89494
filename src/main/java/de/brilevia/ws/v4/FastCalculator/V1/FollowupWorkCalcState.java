/*
 * CalcState subtype without its own fields. Its Parcel constructor and writeToParcel only hand off
 * to CalcState, so its parcel layout is exactly that of CalcState.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowupWorkCalcState extends CalcState implements Parcelable, java.io.Serializable
{
    public static final Creator<FollowupWorkCalcState> CREATOR = new Creator<FollowupWorkCalcState>()
    {
        public FollowupWorkCalcState createFromParcel(Parcel source)
        {
            return new FollowupWorkCalcState(source);
        }

        public FollowupWorkCalcState[] newArray(int size)
        {
            return new FollowupWorkCalcState[size];
        }
    };

    public FollowupWorkCalcState() {}
    protected FollowupWorkCalcState(Parcel in)
    {
        // No further reads follow, since writeToParcel adds nothing after the CalcState fields.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }
}

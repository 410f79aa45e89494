/*
 * Carries a WorkflowLog string together with a $type string in an ACalcStateContext for Parcel or
 * Java serialization.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

@SuppressWarnings("all")

public class LogCalcStateContext extends ACalcStateContext implements Parcelable, Serializable {

    public String $type;
    public String WorkflowLog;

    public LogCalcStateContext() {
    }

    /**
     * Both added fields are read as String, so nothing in their types would flag a swapped order;
     * a swap would exchange $type and WorkflowLog. Keep this order in step with writeToParcel.
     */
    protected LogCalcStateContext(Parcel in) {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        WorkflowLog = Utils.readFromParcel(in, String.class);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, WorkflowLog);
    }

    public static final Creator<LogCalcStateContext> CREATOR
            = new Creator<LogCalcStateContext>() {
        @Override
        public LogCalcStateContext createFromParcel(Parcel in) {
            return new LogCalcStateContext(in);
        }

        @Override
        public LogCalcStateContext[] newArray(int size) {
            return new LogCalcStateContext[size];
        }
    };

}

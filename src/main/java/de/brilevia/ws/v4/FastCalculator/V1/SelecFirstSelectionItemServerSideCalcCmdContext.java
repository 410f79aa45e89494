/*
 * An AServerSideCalcCmdContext that adds only a $type string and supports both Android Parcel and
 * Java serialization. Its parcel layout is the parent's fields followed by $type.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

@SuppressWarnings("all")

public class SelecFirstSelectionItemServerSideCalcCmdContext extends AServerSideCalcCmdContext implements Parcelable, Serializable {

    public String $type;

    public SelecFirstSelectionItemServerSideCalcCmdContext() {
    }

    /**
     * super(in) consumes the parent's fields first, leaving the parcel at $type, which
     * writeToParcel wrote right after the parent's output.
     */
    protected SelecFirstSelectionItemServerSideCalcCmdContext(Parcel in) {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
    }

    /**
     * Static creator Android needs to rebuild this class.
     */
    public static final Creator<SelecFirstSelectionItemServerSideCalcCmdContext> CREATOR
            = new Creator<SelecFirstSelectionItemServerSideCalcCmdContext>() {
        @Override
        public SelecFirstSelectionItemServerSideCalcCmdContext createFromParcel(Parcel in) {
            return new SelecFirstSelectionItemServerSideCalcCmdContext(in);
        }

        @Override
        public SelecFirstSelectionItemServerSideCalcCmdContext[] newArray(int size) {
            return new SelecFirstSelectionItemServerSideCalcCmdContext[size];
        }
    };

}

/*
 * Pairs a CalculationState from the ServiceCalculation package with CalcPrintData and a $type
 * string in an ACalcStateContext that can be parcelled or serialized. Parcel order is parent
 * fields, $type, Calculation, PrintData, mirrored exactly by the constructor and writeToParcel.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.ServiceCalculation.V1.CalculationState;

import java.io.Serializable;

@SuppressWarnings("all")

public class OldMaintenancePlanPrintCalcStateContext extends ACalcStateContext implements Parcelable, Serializable {

    public String $type;
    public CalculationState Calculation;
    public CalcPrintData PrintData;

    public OldMaintenancePlanPrintCalcStateContext() {
    }

    protected OldMaintenancePlanPrintCalcStateContext(Parcel in) {
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        Calculation = Utils.readFromParcel(in, CalculationState.class);
        PrintData = Utils.readFromParcel(in, CalcPrintData.class);
    }

    /**
     * Calculation is written before PrintData and the constructor reads them in that order, so a
     * change to one side must be made to the other.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, Calculation);
        Utils.writeToParcel(dest, PrintData);
    }

    /**
     * Android uses this static creator to rebuild instances from a Parcel.
     */
    public static final Creator<OldMaintenancePlanPrintCalcStateContext> CREATOR
            = new Creator<OldMaintenancePlanPrintCalcStateContext>() {
        @Override
        public OldMaintenancePlanPrintCalcStateContext createFromParcel(Parcel in) {
            return new OldMaintenancePlanPrintCalcStateContext(in);
        }

        @Override
        public OldMaintenancePlanPrintCalcStateContext[] newArray(int size) {
            return new OldMaintenancePlanPrintCalcStateContext[size];
        }
    };

}

/*
 * Carries a mileage, a registration date, an engine code, a longlife flag and a list of
 * CalcSelection groups, and parcels them after the ACalcStateContext fields. Each field is written
 * and read at the same position, so the constructor and writeToParcel must always be changed
 * together.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

public class FastCockpitCalcStateContext extends ACalcStateContext implements Parcelable, java.io.Serializable
{
    public java.lang.String $type;

	/**
	 * Integer, Date and Boolean are object types, so each of these fields may be null.
	 */
	public Integer Mileage;

	public java.util.Date RegistrationDate;

	public String EngineCode;

	public Boolean IsLonglife;

	public java.util.List<CalcSelection> CockpitSelections;

    public static final Creator<FastCockpitCalcStateContext> CREATOR = new Creator<FastCockpitCalcStateContext>()
    {
        public FastCockpitCalcStateContext createFromParcel(Parcel source)
        {
            return new FastCockpitCalcStateContext(source);
        }

        public FastCockpitCalcStateContext[] newArray(int size)
        {
            return new FastCockpitCalcStateContext[size];
        }
    };

    public FastCockpitCalcStateContext() {}
    protected FastCockpitCalcStateContext(Parcel in)
    {
        super(in);
        this.$type = Utils.readFromParcel(in, java.lang.String.class);
        this.Mileage = Utils.readFromParcel(in, java.lang.Integer.class);
        // Date goes through the same helper as the other fields, with java.util.Date.class naming
        // the type to read.
        this.RegistrationDate = Utils.readFromParcel(in, java.util.Date.class);
        this.EngineCode = Utils.readFromParcel(in, java.lang.String.class);
        this.IsLonglife = Utils.readFromParcel(in, java.lang.Boolean.class);
        // The list is read by naming its element class, CalcSelection, which carries its own
        // nested Items list.
        this.CockpitSelections = Utils.readFromParcel(in, CalcSelection.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, this.$type);
        Utils.writeToParcel(dest, this.Mileage);
        Utils.writeToParcel(dest, this.RegistrationDate);
        Utils.writeToParcel(dest, this.EngineCode);
        Utils.writeToParcel(dest, this.IsLonglife);
        // Written last, so the Parcel constructor reads it last.
        Utils.writeToParcel(dest, this.CockpitSelections);
    }
}

/*
 * Describes one article position of a calculation on top of the quantity and price data of
 * CalcCalculable. The parcel holds the base's five fields first, then this class's ten in the
 * order both methods list them. Because it declares $type, the wire Gson adds "CalcArticle" when
 * that field is null. A value declared as CalcCalculable with that $type is read back as a
 * CalcArticle.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * An article of the calculation with its inputs; Alternatives hold the articles it can be replaced by (each with
 * its ReplaceInput).
 */
public class CalcArticle extends CalcCalculable implements Parcelable, Serializable
{
    public String $type;
    public String Label;
    public Long IArtNr;
    public String EArtNr;
    public Long SupplierId;
    public String SupplierName;
    public Long GenArtNr;
    public CalcInput RemoveInput;
    public CalcInput ReplaceInput;
    /**
     * Each alternative is itself a CalcArticle and may hold its own Alternatives, so parsing and
     * parcelling recurse through the list.
     */
    public List<CalcArticle> Alternatives;

    public CalcArticle()
    {
    }

    protected CalcArticle(Parcel in)
    {
        // The base reads its fields first, matching writeToParcel, which calls super before it
        // writes $type.
        super(in);
        $type = Utils.readFromParcel(in, String.class);
        Label = Utils.readFromParcel(in, String.class);
        IArtNr = Utils.readFromParcel(in, Long.class);
        EArtNr = Utils.readFromParcel(in, String.class);
        SupplierId = Utils.readFromParcel(in, Long.class);
        SupplierName = Utils.readFromParcel(in, String.class);
        GenArtNr = Utils.readFromParcel(in, Long.class);
        RemoveInput = Utils.readFromParcel(in, CalcInput.class);
        ReplaceInput = Utils.readFromParcel(in, CalcInput.class);
        Alternatives = Utils.readFromParcel(in, CalcArticle.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, $type);
        Utils.writeToParcel(dest, Label);
        Utils.writeToParcel(dest, IArtNr);
        Utils.writeToParcel(dest, EArtNr);
        Utils.writeToParcel(dest, SupplierId);
        Utils.writeToParcel(dest, SupplierName);
        Utils.writeToParcel(dest, GenArtNr);
        Utils.writeToParcel(dest, RemoveInput);
        Utils.writeToParcel(dest, ReplaceInput);
        Utils.writeToParcel(dest, Alternatives);
    }

    public static final Creator<CalcArticle> CREATOR = new Creator<CalcArticle>()
    {
        @Override
        public CalcArticle createFromParcel(Parcel in)
        {
            return new CalcArticle(in);
        }

        @Override
        public CalcArticle[] newArray(int size)
        {
            return new CalcArticle[size];
        }
    };
}

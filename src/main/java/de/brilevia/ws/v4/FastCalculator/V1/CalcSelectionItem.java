/*
 * Extends SelectableItem with a list of properties and parcels in two stages, the base fields
 * first and then Properties, in both writeToParcel and the Parcel constructor.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a CalcSelection (e.g. an additional or follow-up work).
 */
public class CalcSelectionItem extends SelectableItem implements Parcelable, Serializable
{
    public List<CalcSelectionItemProperty> Properties;

    public CalcSelectionItem()
    {
    }

    protected CalcSelectionItem(Parcel in)
    {
        // Must come first: writeToParcel calls super before writing Properties, so the base fields
        // lie at the start of the Parcel.
        super(in);
        Properties = Utils.readFromParcel(in, CalcSelectionItemProperty.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        Utils.writeToParcel(dest, Properties);
    }

    /**
     * Declared again so that unparcelling builds a CalcSelectionItem and not the base
     * SelectableItem that the inherited CREATOR would create.
     */
    public static final Creator<CalcSelectionItem> CREATOR = new Creator<CalcSelectionItem>()
    {
        @Override
        public CalcSelectionItem createFromParcel(Parcel in)
        {
            return new CalcSelectionItem(in);
        }

        @Override
        public CalcSelectionItem[] newArray(int size)
        {
            return new CalcSelectionItem[size];
        }
    };
}

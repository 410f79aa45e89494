package de.brilevia.ws.v4.ServiceCalculation.V1;

import android.os.Parcel;

/**
 * An item that can be ticked in a selection, addressed by Id: the fast calculator's, under the name this package's
 * items extend.
 */
public class SelectableItem extends de.brilevia.ws.v4.FastCalculator.V1.SelectableItem
{
    public SelectableItem()
    {
    }

    /**
     * Adds no fields, so the parcel layout is exactly the base's.
     */
    protected SelectableItem(Parcel in)
    {
        super(in);
    }
}

package de.brilevia.modules.vehicleSelectionModule;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.data.TMA_State;
import de.brilevia.enums.ECatalogType;
import de.brilevia.object.JsonParcel;
import de.brilevia.object.cars.CatalogType;

/** The vehicle module menu's parameter: the catalogue, the vehicle and the tracking state. */
public class ModuleParam implements Parcelable
{
    public ECatalogType catalogType;
    /** The catalogue the user started in. */
    public ECatalogType startCatalogType;
    public CatalogType Vehicle;
    public TMA_State tmaState;

    public ModuleParam()
    {
    }

    /**
     * Parcelled as the Gson JSON of all fields, so Vehicle and tmaState go through their fields
     * and not their own Parcelable code; a transient field would be left out.
     */
    public static final Creator<ModuleParam> CREATOR = JsonParcel.creator(ModuleParam.class);

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        JsonParcel.write(dest, this);
    }
}

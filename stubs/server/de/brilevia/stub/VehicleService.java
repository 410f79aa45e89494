// Stand-in for the catalogue's vehicle calls: a vehicle type's name and the flags of the data that exists for it.
package de.brilevia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.brilevia.object.cars.CatalogType;

/**
 * "Vehicle.GetKTypData" {CatalogType, KTypNr} -> the CatalogType of data/vehicles.json (per catalogue) with that
 * type number; an unknown one is a fault.
 */
public class VehicleService implements StandInServer.Service
{
    private final JsonObject catalogues = StandInServer.data("vehicles.json").getAsJsonObject();

    @Override
    public void register(StandInServer server)
    {
        server.v4("Vehicle.GetKTypData", body ->
        {
            String catalogue = body.get("CatalogType").getAsString();
            int typeNr = body.get("KTypNr").getAsInt();
            if (catalogues.has(catalogue))
                for (JsonElement vehicle : catalogues.getAsJsonArray(catalogue))
                    if (vehicle.getAsJsonObject().get("TypeNr").getAsInt() == typeNr)
                        return StandInServer.GSON.fromJson(vehicle, CatalogType.class);
            throw new StandInServer.Fault("Unknown vehicle type " + typeNr + " in catalogue " + catalogue);
        });
    }
}

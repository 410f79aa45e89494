/*
 * Builds a loader that asks the web service for a vehicle type's data and merges the answer into
 * the caller's vehicle object. Callers first build an Args with
 * getEnrichWithExistsKtypDataLoaderArgs and pass it to the loader's load. The result handed back
 * is the same vehicle instance they put in.
 */
package de.brilevia.modules.vehicleSelectionModule.repository;

import android.os.Handler;

import de.brilevia.app.AppContext;
import de.brilevia.enums.ECatalogType;
import de.brilevia.object.cars.CatalogType;
import de.brilevia.repository.DataLoader;
import de.brilevia.repository.IDataLoader;
import de.brilevia.ws.ServiceCall;

/** Loads a vehicle type's name and the flags of the data that exists for it ("Vehicle.GetKTypData"). */
public class KTypeLoaderHelper
{
    /**
     * Holds the loader's input. The vehicle is dereferenced without a check, so it has to be set;
     * its type number is what the service is asked about.
     */
    public static class Args
    {
        public ECatalogType catalogType;
        public CatalogType vehicle;
    }

    /** Fills the vehicle of the args in place (name, make, data flags) and returns it. */
    public static IDataLoader<Args, CatalogType> getEnrichWithExistsKtypDataLoader()
    {
        return new DataLoader<Args, CatalogType>()
        {
            @Override
            protected CatalogType run(Handler handler, Args args) throws Exception
            {
                // Runs on DataLoader's background thread, and a null TypeNr is sent as 0 through
                // getTypeNr. An exception here ends up in the callback's result and leaves the
                // vehicle unchanged.
                CatalogType loaded = new ServiceCall<CatalogType>("Vehicle.GetKTypData", CatalogType.class,
                        "CatalogType", args.catalogType, "KTypNr", args.vehicle.getTypeNr())
                        .execute(AppContext.get().getConfig().getServiceUrl());
                // Only these four fields are taken from the answer, so TypeNr, FromSearch and
                // ExistsDataLoaded keep the caller's values.
                args.vehicle.Name = loaded.Name;
                args.vehicle.KherNr = loaded.KherNr;
                args.vehicle.KTypData = loaded.KTypData;
                args.vehicle.HaynesKTypData = loaded.HaynesKTypData;
                return args.vehicle;
            }
        };
    }

    /**
     * Stores the vehicle by reference, so the loader fills the caller's own instance.
     */
    public static Args getEnrichWithExistsKtypDataLoaderArgs(ECatalogType catalogType, CatalogType vehicle)
    {
        Args args = new Args();
        args.catalogType = catalogType;
        args.vehicle = vehicle;
        return args;
    }
}

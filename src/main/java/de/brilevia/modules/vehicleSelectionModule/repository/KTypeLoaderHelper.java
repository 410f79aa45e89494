package de.brilevia.modules.vehicleSelectionModule.repository;

import android.os.Handler;

import de.brilevia.app.AppContext;
import de.brilevia.enums.ECatalogType;
import de.brilevia.object.cars.CatalogType;
import de.brilevia.repository.DataLoader;
import de.brilevia.repository.IDataLoader;
import de.brilevia.ws.WebServiceV4Request;
import de.brilevia.ws.WebServiceV4Response;

import java.util.Map;

/** Loads a vehicle type's name and the flags of the data that exists for it ("Vehicle.GetKTypData"). */
public class KTypeLoaderHelper
{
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
                CatalogType loaded = new GetKTypData(args.catalogType, args.vehicle.getTypeNr())
                        .execute(AppContext.get().getConfig().getServiceUrl());
                args.vehicle.Name = loaded.Name;
                args.vehicle.KherNr = loaded.KherNr;
                args.vehicle.KTypData = loaded.KTypData;
                args.vehicle.HaynesKTypData = loaded.HaynesKTypData;
                return args.vehicle;
            }
        };
    }

    public static Args getEnrichWithExistsKtypDataLoaderArgs(ECatalogType catalogType, CatalogType vehicle)
    {
        Args args = new Args();
        args.catalogType = catalogType;
        args.vehicle = vehicle;
        return args;
    }

    static class GetKTypData extends WebServiceV4Request<CatalogType>
    {
        final ECatalogType catalogType;
        final int typeNr;

        GetKTypData(ECatalogType catalogType, int typeNr)
        {
            super("Vehicle.GetKTypData");
            this.catalogType = catalogType;
            this.typeNr = typeNr;
        }

        @Override
        public void setData(Map<String, Object> map)
        {
            super.setData(map);
            map.put("CatalogType", catalogType);
            map.put("KTypNr", typeNr);
        }

        @Override
        public CatalogType fromJSON(WebServiceV4Response response)
        {
            return response.getItem(deserializer.create(), CatalogType.class);
        }
    }
}

package de.brilevia.modules.haynesPro;

import de.brilevia.repository.DataLoader;

/** A loader of HaynesPro data for a module parameter; subclasses call the service in run. */
public abstract class HaynesProAsyncDataLoader<TIn, TOut> extends DataLoader<TIn, TOut>
{
    protected final ModuleParam moduleParam;

    public HaynesProAsyncDataLoader(ModuleParam moduleParam)
    {
        this.moduleParam = moduleParam;
    }

    public HaynesProWebService getWebService()
    {
        // Builds a new service on every call from the running app's service URL. The service holds
        // nothing but that URL.
        return new HaynesProWebService(HaynesProModule.getServiceUrl());
    }
}

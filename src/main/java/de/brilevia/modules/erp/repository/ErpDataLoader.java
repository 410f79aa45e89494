/*
 * Answers an ErpLightIn with ErpData. It first uses what the article already holds for the
 * requested quantity; otherwise it makes one Erp.GetErpData service call and stores the result on
 * the article. A missing quantity counts as 1 everywhere, so the lookup and the store use the same
 * key.
 */
package de.brilevia.modules.erp.repository;

import android.os.Handler;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.enums.erp.EContextId;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.ErpLightIn;
import de.brilevia.modules.erp.repository.data.Item;
import de.brilevia.repository.DataLoader;
import de.brilevia.ws.ServiceCall;

/**
 * Loads an article's ERP data for a quantity (and stock location) and keeps it on the article. What the article
 * already holds for that quantity is answered without a download.
 */
public class ErpDataLoader extends DataLoader<ErpLightIn, ErpData>
{
    private final AppContext appContext;
    private final EContextId contextId;
    private final boolean matchWithPriceList;

    public ErpDataLoader(AppContext appContext, EContextId contextId, boolean matchWithPriceList)
    {
        this.appContext = appContext;
        this.contextId = contextId;
        this.matchWithPriceList = matchWithPriceList;
    }

    /**
     * The bulk loader uses this too, so both loaders store under the same quantity; null becomes
     * 1.
     */
    static int quantity(ErpLightIn in)
    {
        return F.defaultIfNull(in.Quantity, 1);
    }

    @Override
    public void load(ErpLightIn input, F.Action<F.AsyncResult<ErpData>> callback, F.Function<ErpLightIn, Boolean> beforeDownload)
    {
        // When the article already holds data, the overload without beforeDownload is used, so
        // that hook is skipped when nothing has to be downloaded.
        if (input.article.getErpData(quantity(input)) != null)
            load(input, callback);
        else
            super.load(input, callback, beforeDownload);
    }

    @Override
    protected ErpData run(Handler handler, ErpLightIn in) throws Exception
    {
        // Checked again here because data can reach the article between load and run, for example
        // from a bulk load.
        ErpData cached = in.article.getErpData(quantity(in));
        if (cached != null)
            return cached;
        // The request carries the article, the quantity, the location (null unless one was given),
        // this loader's context id and its price-list flag.
        Item item = new ServiceCall<Item>("Erp.GetErpData", Item.class, "Article", in.article, "Quantity", quantity(in),
                "LocationId", in.LocationId, "ContextId", contextId, "MatchWithPriceList", matchWithPriceList)
                .execute(appContext.getConfig().getServiceUrl());
        ErpData data = ErpConverter.convertErpData(item);
        in.article.setErpData(data, quantity(in));
        return data;
    }
}

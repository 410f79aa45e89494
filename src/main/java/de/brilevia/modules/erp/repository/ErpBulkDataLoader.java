/*
 * Requests the ERP data of all positions in one bulk service call and converts each returned item.
 * Each result is stored on its position's article for that position's quantity, so a later single
 * load of the same article and quantity is answered without a download.
 */
package de.brilevia.modules.erp.repository;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import de.brilevia.app.AppContext;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.ErpLightIn;
import de.brilevia.modules.erp.repository.data.Item;
import de.brilevia.repository.DataLoader;
import de.brilevia.ws.ServiceCall;

import java.util.ArrayList;
import java.util.List;

/** Loads the ERP data of several positions in one request and keeps each on its article. */
public class ErpBulkDataLoader extends DataLoader<List<ErpLightIn>, List<ErpData>>
{
    private final AppContext appContext;

    public ErpBulkDataLoader(AppContext appContext)
    {
        this.appContext = appContext;
    }

    @Override
    protected List<ErpData> run(Handler handler, List<ErpLightIn> positions) throws Exception
    {
        List<Item> items = new ServiceCall<List<Item>>("Erp.GetErpDataBulk", new TypeToken<List<Item>>() { }.getType(), "Positions", positions)
                .execute(appContext.getConfig().getServiceUrl());
        List<ErpData> result = new ArrayList<>();
        // Items are matched to positions by index, and the loop stops at the shorter list, so 5
        // positions answered with 3 items give a result of 3 and leave the last two articles
        // unchanged.
        for (int i = 0; i < positions.size() && i < items.size(); i++)
        {
            ErpData data = ErpConverter.convertErpData(items.get(i));
            positions.get(i).article.setErpData(data, ErpDataLoader.quantity(positions.get(i)));
            result.add(data);
        }
        return result;
    }
}

/*
 * Creates ERP data loaders set up with a context id and a price-list flag, and opens the ERP
 * information screen as a new fragment when the module is started.
 */
package de.brilevia.modules.erp;

import android.content.Context;
import android.os.Bundle;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.enums.erp.EContextId;
import de.brilevia.modules.erp.repository.ErpDataLoader;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.ErpLightIn;
import de.brilevia.modules.erp.ui.ErpInformation;
import de.brilevia.repository.IDataLoader;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.fragment.ControllerFragment;

/** ERP prices and availability; its start opens the ERP information screen. */
public class ErpModule extends AppModule
{
    public ErpModule(AppContext appContext)
    {
        super(appContext);
    }

    public IDataLoader<ErpLightIn, ErpData> getErpDataLoader(EContextId contextId, boolean matchWithArtikelPreisliste)
    {
        // Each call returns a new loader; its context id and matching flag stay fixed and are sent
        // with every request it makes.
        return new ErpDataLoader(getAppContext(), contextId, matchWithArtikelPreisliste);
    }

    /** args: the bundle of ErpInformation.createFragmentWrapperBundle. */
    @Override
    protected void onStart(AppContext appContext, Context context, Object args)
    {
        // The arguments must be a Bundle or null; any other object makes this cast throw
        // ClassCastException.
        ControllerFragment.startNewFragment(context, ErpInformation.Fragment.class, (Bundle) args, context.getString(R.string.textErpInfo));
    }
}

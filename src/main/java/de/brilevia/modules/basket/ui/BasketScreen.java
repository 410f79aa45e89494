/*
 * Shows the shopping basket as a list, sends orders from it and keeps its price totals current.
 * Basket articles come from the basket module's loader and are kept in State.Data. getItems turns
 * them into list rows: one flat list, or one group per stock location when the basket is
 * multi-instance. BasketBulkErpController loads prices for the rows shown, and price changes are
 * published as ArticleTotalsChangedEventArgs. Ordering runs from onOrderButtonClicked through the
 * blacklist dialog and order options to sendOrder, and then orderResponse, which may open a web
 * order whose result comes back in onActivityResult.
 */
package de.brilevia.modules.basket.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.data.AsyncData;
import de.brilevia.data.TMA_State;
import de.brilevia.data.TecCatModule;
import de.brilevia.data.loader.ViewDataLoader;
import de.brilevia.dataservice.web.WebApplicationException;
import de.brilevia.enums.ECatalogType;
import de.brilevia.modules.articleDetail.ArticleDetailModule;
import de.brilevia.modules.basket.ArticleTotalsChangedEventArgs;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.modules.basket.OrderOptionsConfirmation;
import de.brilevia.modules.basket.repository.data.OrderOptions;
import de.brilevia.modules.basket.repository.data.SendOrderRequest;
import de.brilevia.modules.basket.repository.data.SendOrderResponse;
import de.brilevia.modules.basket.repository.data.WebOrder;
import de.brilevia.modules.basket.ui.adapter.BasketAdapter;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.PriceValue;
import de.brilevia.modules.erp.ui.ErpInformation;
import de.brilevia.object.Article;
import de.brilevia.object.BasketArticle;
import de.brilevia.repository.DataLoader;
import de.brilevia.repository.IDataLoader;
import de.brilevia.repository.TagLoaderCallback;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.PlaceHolder;
import de.brilevia.ui.CatalogActivity;
import de.brilevia.ui.WebViewer;
import de.brilevia.ui.fragment.ControllerFragment;
import de.brilevia.ui.view.articleList.Timeout;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareController;
import de.brilevia.ui.view.generic.Controller;
import de.brilevia.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BasketScreen extends AndroidAwareController<BasketScreen.State>
{

    /**
     * Narrowed to short; startActivityForResult in openWebOrder and the check in onActivityResult
     * both use this same constant.
     */
    private static final short BROWSER_REQUEST_CODE = (short) R.id.BROWSER_REQUEST_CODE;

    IDataLoader<Void, List<BasketArticle>> dataLoader;
    IDataLoader<List<BasketArticle>, Void> deleteItemsDataLoader;
    IDataLoader<BasketArticle, Void> updateItemDataLoader;
    /**
     * Wraps a Timeout; refresh uses it to keep the loading overlay up for a while after a
     * non-empty basket is loaded.
     */
    IDataLoader<Void, F.Action<Void>> timeout;
    /**
     * Created anew for each order in sendOrder; the previous one is cancelled before it is
     * replaced.
     */
    IDataLoader<Void, SendOrderResponse> sendOrderDataLoader;
    BasketBulkErpController bulkErpController;
    BasketAdapter adapter;

    RecyclerView recyclerView;
    /**
     * Set by Fragment.onStart when no data was held yet; while true, the list stays hidden during
     * a reload until the loaded data or prices are displayed.
     */
    boolean isFirstShown;

    public BasketScreen(AppContext appContext, ViewGroup container, Bundle args, AndroidAware androidAware)
    {
        super(appContext, container, args, State.class, androidAware);
        init();
    }

    void init()
    {
        // Must run before the findViewById calls below, because recyclerView and swipeToRefresh
        // come from the basket layout it inflates into the container.
        ViewDataLoader.wrapContainer(R.layout.basket, container);

        dataLoader = BasketScreen.getModule(appContext).getDataLoader();
        deleteItemsDataLoader = BasketScreen.getModule(appContext).getDeleteItemsDataLoader();
        updateItemDataLoader = BasketScreen.getModule(appContext).getUpdateItemDataLoader();
        timeout = new ViewDataLoader<>(appContext, container, new Timeout());

        recyclerView = container.findViewById(R.id.recyclerView);
        adapter = new BasketAdapter(appContext, getContext(), recyclerView, getAndroidAware());
        adapter.configure();
        bulkErpController = new BasketBulkErpController(appContext, recyclerView);
        // Runs last, because the listeners attach to the adapter and bulkErpController created
        // just above.
        initEventListeners();
    }

    void initEventListeners()
    {
        // Comes back from the order options screen opened in onOrderButtonClicked, which hid the
        // header. When args.Data is null nothing is sent. In a multi-instance basket only the
        // confirmed location's articles are ordered; otherwise the whole State.Data is.
        appContext.getAppEvents().addEventHandler(this, OrderOptionsConfirmation.class,
                (source, args) ->
                {
                    ((CatalogActivity) getContext()).toggleHeaderVisibility(true, true, true);
                    if (args.Data != null)
                    {
                        if (isMultiInstanceBasket)
                        {
                            List<BasketArticle> orderArticles = adapter.getItemsByLocation(args.Data.location);
                            sendOrder(orderArticles, args.Data.orderOptions);
                        }
                        else
                            sendOrder(state.Data, args.Data.orderOptions);
                    }
                });
        adapter.setOnContentAction(item ->
        {
            Article article = item.basketArticle.article;
            // Opens the article detail with the Pkw catalog type and a TMA state marked as coming
            // from the basket.
            Object args = ArticleDetailModule.getArgs(ECatalogType.Pkw, article, null, new TMA_State(TecCatModule.Basket, article), true);
            appContext.getModule(ArticleDetailModule.class).start(appContext, getContext(), args);
        });
        adapter.setOnErpInformationRequest((article, erpData, qty) ->
                erpInformationRequest(new BasketArticle(article, qty, erpData, null)));
        // Each quantity change is saved at once through the update loader with no callback, and
        // the change is always accepted.
        adapter.setItemQuantityChanged(new F.Function<BasketArticle, Boolean>()
        {
            @Override
            public Boolean perform(BasketArticle basketArticle)
            {
                updateItemDataLoader.load(basketArticle, null);
                return true;
            }
        });
        adapter.setOnOrder(new F.Action2<String, List<BasketArticle>>()
        {
            @Override
            public void perform(String location, List<BasketArticle> orderGroup)
            {
                onOrderButtonClicked(orderGroup, location);
            }
        });
        adapter.setOnErpDataChanged(new F.Action<Void>()
        {
            @Override
            public void perform(Void data)
            {
                // Republishes the totals so that listeners see the adapter's current ERP state
                // mapped by getAsyncData.
                appContext.getAppEvents().onEvent(this, new ArticleTotalsChangedEventArgs(getAsyncData(adapter.getERPDataState())));
            }
        });
        bulkErpController.setOnDataLoaded(new F.Action<F.AsyncResult<List<ErpData>>>()
        {
            @Override
            public void perform(F.AsyncResult<List<ErpData>> result)
            {
                // A null result leaves per-item ERP loading disabled. The order buttons and totals
                // are updated either way.
                if (result != null)
                    adapter.setAllowIndividualErpLoad(true);
                adapter.setLocationOrderButtonsEnabled();
                appContext.getAppEvents().onEvent(this, new ArticleTotalsChangedEventArgs(getAsyncData(adapter.getERPDataState())));
            }
        });
        bulkErpController.setOnErpDataDisplayed(v ->
        {
            // Reveals the list hidden by refresh(boolean) on first show, and hides the loading
            // overlay that refresh turned on.
            if (isFirstShown)
                setViewVisibility(true);
            ViewDataLoader.toggleVisibility(container, false);
        });
        adapter.setOnDeleteItem((location, deleteItems)
                ->
        {
            // When hideSoftKeyboard returns true, this tap only closes the keyboard and nothing is
            // deleted.
            if (!getAndroidAware().hideSoftKeyboard())
                deleteItem(location, deleteItems);
        });
        adapter.setOnInfoAction(this::erpInformationRequest);

        SwipeRefreshLayout refreshLayout = container.findViewById(R.id.swipeToRefresh);
        // Pull-to-refresh reloads prices only, not the article list, and the spinner is stopped at
        // once rather than when the prices arrive.
        refreshLayout.setOnRefreshListener(() ->
        {
            refreshPrices();
            SwipeRefreshLayout refreshLayoutLocal = container.findViewById(R.id.swipeToRefresh);
            refreshLayoutLocal.setRefreshing(false);
        });
    }

    /**
     * Clears the module's ERP data and the adapter's error state before prices are requested again
     * for the items currently in the adapter.
     */
    void refreshPrices()
    {
        getModule(appContext).resetErpData();
        adapter.resetErrorState();
        bulkErpController.refresh(adapter.getBasketItems());
    }

    @Override
    public void refresh()
    {
        refresh(false);
    }

    /**
     * Java runs these initializers after the superclass constructor returns and before init(), so
     * init and the listeners can read them.
     */
    boolean isMultiInstanceBasket = appContext.getConfig().hasMultiInstanceBasket();
    boolean canSendOrder = appContext.getConfig().canSendOrder();

    /**
     * Hides the list after the reload has started when isFirstShown is set; the data-loaded and
     * ERP-displayed callbacks show it again.
     */
    public void refresh(boolean clear)
    {
        refresh(clear, null);
        if (isFirstShown)
            setViewVisibility(false);
    }

    /**
     * Unless clear is true, data already in State is shown again without loading. onLoaded runs
     * only after a load, once the new data has been shown; the blacklist flow in
     * onOrderButtonClicked relies on this to retry with the reloaded items.
     */
    public void refresh(boolean clear, final F.Action<Void> onLoaded)
    {
        if (clear)
            state.Data = null;

        if (state.Data != null)
            showData();
        else
            dataLoader.load(null, new F.Action<F.AsyncResult<List<BasketArticle>>>()
            {
                @Override
                public void perform(final F.AsyncResult<List<BasketArticle>> result)
                {
                    // A non-empty basket shows the loading overlay, and the timeout's callback
                    // later hides it and shows the list whatever the price loading has done. An
                    // empty or failed load shows the list straight away.
                    if (F.count(result.Data) > 0)
                    {
                        ViewDataLoader.toggleVisibility(container, true);
                        timeout.load(null, timeoutResult ->
                        {
                            ViewDataLoader.toggleVisibility(container, false);
                            setViewVisibility(true);
                        });
                    }
                    else
                        setViewVisibility(true);

                    // A failure is reported, but Data is still stored and shown, so a null result
                    // ends in the empty-basket placeholder.
                    appContext.onException(result.Exception, getContext());
                    state.Data = result.Data;
                    showData();

                    F.Actions.perform(onLoaded, null);
                }
            });
    }

    void setViewVisibility(boolean visible)
    {
        F.setViewVisibility(recyclerView, visible);
    }

    void showData()
    {
        adapter.setItems(getItems(state.Data), true);
        // Every showData starts a bulk price load for the rows just set, and the placeholder text
        // is shown only when the adapter has no rows.
        bulkErpController.refresh(adapter.getBasketItems());
        PlaceHolder.setVisibility(container, adapter.getItemCount() == 0, getContext().getString(de.brilevia.teccat.core.R.string.textShoppingBasketEmpty));
    }

    /**
     * Returns null for a null or empty list. In a single-instance basket, three articles with
     * canSendOrder give three basket rows, one order row with a null location and one delete row
     * covering the whole basket.
     */
    public List<Item> getItems(List<BasketArticle> basketArticles)
    {
        if (!F.isNullOrEmpty(basketArticles))
        {
            if (isMultiInstanceBasket)
            {
                return getMultiInstanceBasketItems(basketArticles);
            }
            else
            {
                List<Item> items = F.translateNotNull(basketArticles, ItemBasket::new);
                if (F.count(items) > 0)
                {
                    if (canSendOrder)
                        items.add(new ItemOrder(null, basketArticles));
                    items.add(new DeleteItem(null, basketArticles));
                }
                return items;
            }
        }
        return null;
    }

    /**
     * Builds one group per location: a header titled from the group's first article, a row for
     * each article, then an order row (if orders can be sent) and a delete row, both tied to that
     * location. With two or more locations, a totals row and a delete row for the whole basket
     * follow. For example, location A with two articles and B with one gives 2 headers, 3 rows, 2
     * order rows and 2 delete rows; adding the totals and the global delete row makes 11 rows.
     */
    public List<Item> getMultiInstanceBasketItems(List<BasketArticle> basketArticles)
    {
        List<Item> items = new ArrayList<>();
        String header;
        List<BasketArticle> group;
        // Each article's getLocation() must be non-null, since its Id is read here. Groups come
        // out in the key order of the returned map.
        Map<String, List<BasketArticle>> locations = Utils.groupList(basketArticles, article -> article.getLocation().Id);
        for (String location : locations.keySet())
        {
            group = Objects.requireNonNull(locations.get(location));
            List<BasketArticle> groupItems = new ArrayList<>();
            header = group.get(0).getLocationTitle();
            items.add(new ItemHeader(header));

            for (BasketArticle item : group)
            {
                items.add(new ItemBasket(item));
                groupItems.add(item);
            }

            if (canSendOrder)
                items.add(new ItemOrder(location, groupItems));
            items.add(new DeleteItem(location, groupItems));

        }
        if (locations.size() > 1)
        {
            items.add(new ItemTotal());
            items.add(new DeleteItem(null, basketArticles));
        }
        return items;
    }

    /**
     * Maps the adapter's ERP state to a price total. Valid gives the loaded total price, blocked
     * gives a loading flag, error gives an error, and any other value gives an empty value.
     */
    AsyncData<PriceValue> getAsyncData(int errorState)
    {
        AsyncData<PriceValue> priceValueAsyncData;
        if (errorState == BasketAdapter.ERP_STATE_VALID)
            priceValueAsyncData = new AsyncData<>(adapter.getTotalPrice());
        else if (errorState == BasketAdapter.ERP_STATE_BLOCKED)
            priceValueAsyncData = new AsyncData<>(true);
        else if (errorState == BasketAdapter.ERP_STATE_ERROR)
            priceValueAsyncData = new AsyncData<>(new Exception("ERP_STATE_ERROR"));
        else
            priceValueAsyncData = new AsyncData<>(null);
        return priceValueAsyncData;
    }

    void deleteItem(String location, List<BasketArticle> deleteItems)
    {
        // Each article is reported to the app events before deletion. Price loading for the
        // location is then cancelled; a null location means the whole basket.
        F.foreach(deleteItems, article -> appContext.getEvents().deleteBasketPositions(article, article.ErpData));
        bulkErpController.cancel(location);

        deleteItemsDataLoader.load(deleteItems, new F.Action<F.AsyncResult<Void>>()
        {
            @Override
            public void perform(F.AsyncResult<Void> result)
            {
                appContext.onException(result.Exception, getContext());
                // Whether or not the deletion failed, the cached list is dropped so that refresh
                // reloads it from the loader.
                state.Data = null;
                refresh();
            }
        });

        // Runs right after the delete is started, not when it finishes, so buttons and totals
        // reflect the adapter's rows as they are before the reload.
        adapter.setLocationOrderButtonsEnabled();
        appContext.getAppEvents().onEvent(this, new ArticleTotalsChangedEventArgs(getAsyncData(adapter.getERPDataState())));
    }

    void erpInformationRequest(BasketArticle basketArticle)
    {
        // Reports the ERP info call with a basket-tagged TMA state, then opens the ERP information
        // screen for the article and its quantity.
        TMA_State tmaState = new TMA_State(TecCatModule.Basket, basketArticle.article, basketArticle.ErpData);
        appContext.getEvents().articleErpInfoFormCall(tmaState);
        ErpInformation.Fragment.start(getContext(), basketArticle.article, basketArticle.quantity, tmaState);
    }

    /**
     * If the blacklist dialog is shown, the order is aborted here. The dialog callback reloads the
     * basket and then calls this method again with the reloaded items, but only if items are still
     * left for that location (or in the whole basket).
     */
    void onOrderButtonClicked(List<BasketArticle> items, String location)
    {
        if (BlackListFilter.Dialog.show(appContext, getContext(), items, new F.Action<List<BasketArticle>>()
        {
            @Override
            public void perform(List<BasketArticle> filteredItems)
            {
                refresh(true, new F.Action<Void>()
                {
                    @Override
                    public void perform(Void data)
                    {
                        if (isMultiInstanceBasket)
                        {
                            if (F.count(adapter.getItemsByLocation(location))>0)
                                onOrderButtonClicked(adapter.getItemsByLocation(location), location);
                        }
                        else
                        {
                            if (adapter.getItemCount()>0)
                                onOrderButtonClicked(state.Data, null);
                        }
                    }
                });
            }
        }))
            return;

        // Options that come fully from the config and rights are sent at once. Otherwise the
        // header is hidden and the options screen opens, and its answer arrives through the
        // OrderOptionsConfirmation handler.
        OrderOptions orderOptions = OrderOptionsController.fromConfig(appContext.getConfig(), appContext.getRights());
        if (orderOptions != null)
            sendOrder(items, orderOptions);
        else
        {
            ((CatalogActivity) getContext()).toggleHeaderVisibility(false, true, true);
            OrderOptionsController.Fragment.start(getContext(), OrderOptionsController.getWrapperBundle(location));
        }
    }

    void sendOrder(List<BasketArticle> orderGroup, OrderOptions orderOptions)
    {
        // The stock location is taken from the group's first article, so the group must not be
        // empty. This writes into the passed options object.
        if (isMultiInstanceBasket)
            orderOptions.StockLocation = orderGroup.get(0).getLocationId();

        // Cancels any order still in flight before the loader is replaced.
        DataLoader.cancel(sendOrderDataLoader);
        sendOrderDataLoader = getModule(appContext).getSendOrderDataLoader(appContext, orderGroup, orderOptions);
        // In a multi-instance basket the ordered group travels as the callback's tag, so only
        // those articles are cleared on success. Otherwise null is passed and the whole basket is
        // cleared. The confirmation text comes from getOrderMessage.
        if (isMultiInstanceBasket)
            new ViewDataLoader<>(appContext, container, sendOrderDataLoader, false, false)
                    .loadWithConfirmation(null, new TagLoaderCallback<SendOrderResponse, List<BasketArticle>>(orderGroup) {
                        @Override
                        public void perform(F.AsyncResult<SendOrderResponse> result, List<BasketArticle> items)
                        {
                            orderResponse(result, items);
                        }
                    }, this::getOrderMessage);
        else
            new ViewDataLoader<>(appContext, container, sendOrderDataLoader, false, false)
                    .loadWithConfirmation(null, result -> orderResponse(result, null), this::getOrderMessage);
    }

    private void orderResponse(F.AsyncResult<SendOrderResponse> result, List<BasketArticle> orderGroup)
    {
        // The exception is reported with no context here, unlike the other loaders in this class.
        appContext.onException(result.Exception, null);
        if (result.Exception == null)
        {
            // Only a response State of 1 clears basket articles. Any response without an exception
            // is still reported and triggers a full reload.
            if (result.Data != null && result.Data.State == 1)
            {
                if (orderGroup != null)
                    getModule(appContext).getBasket().clearItems(orderGroup);
                else
                    getModule(appContext).getBasket().clear();
            }
            tmaEvent(result.Data);
            refresh(true);
        }
        // Checked outside the exception branch, so a web order in the response is opened even when
        // an exception was set.
        if (result.Data != null && result.Data.WebOrder != null)
            openWebOrder(result.Data.WebOrder);
    }

    /**
     * Returns the server text of a WebApplicationException, or else the exception's message. A
     * success text is returned only when no web order follows; with a web order the result is
     * null.
     */
    private String getOrderMessage(F.AsyncResult<SendOrderResponse> result)
    {
        if (result.Exception != null)
        {
            if (result.Exception instanceof WebApplicationException)
                return ((WebApplicationException) result.Exception).Data;
            else
                return result.Exception.getMessage();
        }
        else
        if (result.Data != null && result.Data.WebOrder == null)
            return getOrderSuccessMessage(result.Data);
        else
            return null;
    }

    private String getOrderSuccessMessage(SendOrderResponse result)
    {
        // For auto partners the text is "label: LocalOrderId / OrderId". Otherwise OrderId and
        // Message2 are joined with a space, and null or empty parts are left out.
        if (appContext.getRights().isAutoPartner())
            return String.format("%s: %s / %s", getContext().getString(R.string.textOrderBeingProcessed), result.LocalOrderId, result.OrderId);
        else
            return String.format("%s: %s", getContext().getString(R.string.textOrderBeingProcessed), Utils.joinNotNullOrEmpty(" ", result.OrderId, result.Message2));
    }

    /**
     * Reports the order using the request echoed in the response: its items, its info and its
     * shipping mode. Missing options leave both null, and a missing OrderId becomes an empty
     * string.
     */
    void tmaEvent(SendOrderResponse result)
    {
        if (result != null)
        {
            SendOrderRequest request = result.Request;
            if (request != null)
            {
                List<BasketArticle> items = request.Items;
                String info = null;
                String shippingMode = null;
                OrderOptions options = request.Options;
                if (options != null)
                {
                    info = options.Info;
                    shippingMode = options.ShippingMode;
                }
                appContext.getEvents().sendOrder(items, info, shippingMode, F.defaultIfNull(result.OrderId, ""));
            }
        }
    }

    void openWebOrder(WebOrder webOrder)
    {
        Intent intent;
        // External orders go to any app that handles ACTION_VIEW for the URL. Internal ones open
        // WebViewer, with the URL as a string and the post data passed as extras.
        if (webOrder.External)
            intent = new Intent(Intent.ACTION_VIEW, webOrder.Url);
        else
        {
            intent = new Intent(getContext(), WebViewer.class);
            intent.putExtra("de.brilevia.url", F.toString(webOrder.Url));
            intent.putExtra("de.brilevia.postdata", webOrder.Data);
        }
        startActivityForResult(intent, BROWSER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == BROWSER_REQUEST_CODE)
        {
            // Any result other than RESULT_FAILED, a cancel included, is taken as a placed order:
            // the basket is cleared and reloaded.
            if (resultCode == WebViewer.RESULT_FAILED)
                Utils.showToast(getContext(), R.string.textOrderFailed);
            else
            {
                getModule(appContext).getBasket().clear();
                refresh(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        // Removes the event handlers registered with this controller as their group, destroys the
        // price controller and cancels pending loads.
        appContext.getAppEvents().removeGroup(this);
        Controller.destroy(bulkErpController);
        ViewDataLoader.cancel(container);
        DataLoader.cancel(dataLoader);
        DataLoader.cancel(deleteItemsDataLoader);
        DataLoader.cancel(sendOrderDataLoader);
    }

    static BasketModule getModule(AppContext appContext)
    {
        return appContext.getModule(BasketModule.class);
    }

    /**
     * Starts the screen with an empty State, so Fragment.onStart always loads the basket.
     */
    public static Bundle getWrapperBundle()
    {
        Bundle wrapper = new Bundle();
        Controller.toBundle(new State(), wrapper, BasketScreen.class);
        return wrapper;
    }

    public static class State extends Controller.ControllerState
    {
        static final String DATA_KEY = "DATA";
        /**
         * Null means nothing has been loaded yet; refresh then loads instead of reusing the list.
         * toBundle casts this to ArrayList, so a non-null value must be an ArrayList.
         */
        List<BasketArticle> Data;

        @Override
        public void fromBundle(Bundle bundle)
        {
            Data = bundle.getParcelableArrayList(DATA_KEY);
        }

        @Override
        public void toBundle(Bundle bundle)
        {
            bundle.putParcelableArrayList(DATA_KEY, (ArrayList<? extends Parcelable>) Data);
        }
    }

    public static class Fragment extends ControllerFragment<BasketScreen>
    {
        @Override
        protected BasketScreen createController(AppContext appContext, ViewGroup container, Bundle args)
        {
            return new BasketScreen(appContext, container, getBundle(args), getAndroidAware());
        }

        @Override
        public void onStart()
        {
            super.onStart();
            if (controller != null)
            {
                // Marks a first show before the reload; refresh(true) then always fetches the
                // basket again, even when data was restored.
                controller.isFirstShown = controller.state.Data == null;
                controller.refresh(true);
            }
        }
    }

    /**
     * Marker type for the rows the adapter shows; getItems and getMultiInstanceBasketItems create
     * each kind.
     */
    public interface Item
    {
    }

    public static class ItemHeader implements Item
    {
        public String title;

        public ItemHeader(String title)
        {
            this.title = title;
        }
    }

    /**
     * Carries no data; getMultiInstanceBasketItems adds it only when there are two or more
     * locations.
     */
    public static class ItemTotal implements Item
    {

    }

    /**
     * Delete action for the listed articles; a null location stands for the whole basket, as in
     * the single-instance list.
     */
    public static class DeleteItem implements Item
    {
        public String location;
        public List<BasketArticle> basketArticles;

        public DeleteItem(String location, List<BasketArticle> basketArticles)
        {
            this.location = location;
            this.basketArticles = basketArticles;
        }
    }

    /**
     * Order action for one group; the location is null in a single-instance basket, where the
     * group is every article.
     */
    public static class ItemOrder implements Item
    {
        public String location;
        public List<BasketArticle> orderArticleGroup;

        public ItemOrder(String location, List<BasketArticle> orderArticleGroup)
        {
            this.location = location;
            this.orderArticleGroup = orderArticleGroup;
        }
    }

    /**
     * One article row; it holds the BasketArticle that the adapter callbacks hand back.
     */
    public static class ItemBasket implements Item
    {
        public BasketArticle basketArticle;

        public ItemBasket(BasketArticle basketArticle)
        {
            this.basketArticle = basketArticle;
        }
    }
}

/*
 * Shows the repair-times basket as one flat list. For each source there is a header, and for each
 * vehicle there is a vehicle row, its repair times (with their included items when a row is
 * expanded), a vehicle total and a delete row; a grand total follows when there are at least two
 * vehicles. Prices are calculated asynchronously with one data loader per source and vehicle.
 * Results are cached in the controller state under two key shapes: (source, tecDocId) for vehicle
 * totals and (source, tecDocId, repairTimeId) for single repair times. refresh() starts any
 * missing calculations, rebuilds the rows from basket and cache, and then fires a totals-changed
 * event. Each finished calculation writes into the cache and calls refresh() again, and a settings
 * change seen on resume clears the cache so everything is recalculated.
 */
package de.brilevia.modules.basket.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.data.AsyncData;
import de.brilevia.data.adapter.generic.CustomDividerItemDecoration;
import de.brilevia.data.adapter.generic.TecCat_RecyclerViewAdapter;
import de.brilevia.enums.ECatalogType;
import de.brilevia.enums.erp.EPriceCode;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.modules.basket.BasketRepairTime;
import de.brilevia.modules.basket.RepairTimesTotalsChangedEventArgs;
import de.brilevia.modules.basket.repairTimes.CalculationResult;
import de.brilevia.modules.basket.repairTimes.RepairTimeInclude;
import de.brilevia.modules.basket.repairTimes.RepairTimeKey;
import de.brilevia.modules.basket.repairTimes.RepairTimeSource;
import de.brilevia.modules.basket.repairTimes.TimePrice;
import de.brilevia.modules.erp.repository.data.PriceValue;
import de.brilevia.repository.DataLoader;
import de.brilevia.repository.IDataLoader;
import de.brilevia.repository.LoaderCallback;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.ArrayKey;
import de.brilevia.tools.Compat;
import de.brilevia.tools.PlaceHolder;
import de.brilevia.ui.fragment.ControllerFragment;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareController;
import de.brilevia.ui.view.generic.Controller;
import de.brilevia.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Controller whose saved state is the price cache; it owns the adapter, the recycler view and the
 * map of running calculation loaders.
 */
public class RepairTimesBasketViewer extends AndroidAwareController<RepairTimesBasketViewer.State> {

    /**
     * Binds each Items subclass to one of seven row layouts and also sums the vehicle totals, both
     * for the totals event and for the grand total row.
     */
    static class Adapter extends TecCat_RecyclerViewAdapter<Items> {

        /**
         * View type ids returned by getItemViewType, one per Items class; createView and setupView
         * switch on the same values.
         */
        public static final int HEADER_ITEM_TYPE = 1;
        public static final int VEHICLE_ITEM_TYPE = 2;
        public static final int REPAIR_TIME_ITEM_TYPE = 3;
        public static final int REPAIR_TIME_INCLUDES_ITEM_TYPE = 4;
        public static final int VEHICLE_TOTAL_ITEM_TYPE = 5;
        public static final int GRAND_TOTAL_ITEM_TYPE = 6;
        public static final int VEHICLE_DELETE_ITEM_TYPE = 7;

        /**
         * Set directly by the controller; called from the delete row's click listener with the
         * ItemDelete tagged on that view.
         */
        F.Action<ItemDelete> onVehicleDelete;
        /**
         * Called without a null check when a repair time row is tapped, so it must be set before
         * rows can be clicked; the controller sets it in initEventListeners.
         */
        private F.Action<ItemRepairTime> onContentClickListener;
        /**
         * Called without a null check by the swipe delete button, with the BasketRepairTime of the
         * tagged row.
         */
        private F.Action<BasketRepairTime> onRemoveRepairTime;
        /**
         * Copied from app config in showData before setItems; when true, include rows hide their
         * original time.
         */
        boolean showCalculatedRepairTimesInBasket;
        /**
         * Literal " h" suffix with up to two decimals, e.g. 1.5 gives "1.5 h", 2.0 gives "2 h" and
         * 0.333 gives "0.33 h".
         */
        DecimalFormat timeFormat = new DecimalFormat("#.## h");
        /**
         * Opening one row's swipe menu closes any other open row.
         */
        ViewBinderHelper swipeBinderHelper = new ViewBinderHelper() {{
            setOpenOnlyOne(true);
        }};

        public Adapter(Context context) {
            super(context);
        }

        public void setOnRemoveRepairTime(F.Action<BasketRepairTime> removeRepairTimeItem) {
            this.onRemoveRepairTime = removeRepairTimeItem;
        }

        public void setOnContentClickListener(F.Action<ItemRepairTime> onContentClickListener) {
            this.onContentClickListener = onContentClickListener;
        }

        /**
         * Uses a vertical linear layout, adds the divider decoration with hideDivider as its
         * predicate, and then attaches this adapter.
         */
        public void configure(RecyclerView recyclerView) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);

            final CustomDividerItemDecoration dividerItemDecoration = new CustomDividerItemDecoration(context, LinearLayoutManager.VERTICAL, R.dimen.facelift_list_padding);
            recyclerView.addItemDecoration(dividerItemDecoration.build(this::hideDivider));
            recyclerView.setAdapter(this);
        }

        /**
         * Predicate for the divider decoration: true for every row that is not a repair time row.
         */
        boolean hideDivider(int position) {
            int viewTypeCurrent = getItemViewType(position);
            return viewTypeCurrent != REPAIR_TIME_ITEM_TYPE;
        }

        @Override
        protected View createView(ViewGroup parent, int viewType) {
            // Click listeners are attached once per inflated view and read the current item from
            // the view's R.id.item tag, which setupView rewrites on every bind, so recycled views
            // act on the item they show now.
            View retval = null;

            if (viewType == HEADER_ITEM_TYPE) {
                retval = inflater.inflate(R.layout.basket_repair_time_header, parent, false);
            } else if (viewType == VEHICLE_ITEM_TYPE) {
                retval = inflater.inflate(R.layout.basket_repair_time_vehicle_item, parent, false);
            } else if (viewType == REPAIR_TIME_ITEM_TYPE) {
                retval = inflater.inflate(R.layout.basket_repair_time_item, parent, false);

                // Ignores taps when the tag or its repair time is missing; otherwise removes that
                // repair time from the basket.
                retval.findViewById(R.id.delete_button).setOnClickListener(button -> {
                    ItemRepairTime item = (ItemRepairTime)button.getTag(R.id.item);
                    if(item !=null && item.repairTimeItem != null)
                        onRemoveRepairTime.perform(item.repairTimeItem);
                });
                // Tapping the row body toggles the row's expansion through the controller
                // listener.
                retval.findViewById(R.id.selector).setOnClickListener(view -> {
                    ItemRepairTime item = (ItemRepairTime) view.getTag(R.id.item);
                    if (item != null)
                        onContentClickListener.perform(item);
                });
            } else if (viewType == REPAIR_TIME_INCLUDES_ITEM_TYPE) {
                retval = inflater.inflate(R.layout.basket_repair_time_includes_item, parent, false);
            } else if (viewType == VEHICLE_TOTAL_ITEM_TYPE) {
                retval = inflater.inflate(R.layout.basket_repair_time_vehicle_totals_item, parent, false);
            } else if (viewType == VEHICLE_DELETE_ITEM_TYPE) {
                retval = inflater.inflate(R.layout.basket_delete_item, parent, false);
                // The tagged ItemDelete decides the scope: one vehicle, or the whole basket when
                // source and tecDocId are null.
                retval.findViewById(R.id.delete).setOnClickListener(view -> F.Actions.perform(onVehicleDelete, (ItemDelete) view.getTag(R.id.item)));
            } else if (viewType == GRAND_TOTAL_ITEM_TYPE) {
                retval = inflater.inflate(R.layout.basket_repair_time_grand_totals_item, parent, false);
            }

            return retval;
        }

        @Override
        protected void setupView(ViewHolder holder, int position, Items item) {
            // Dispatches on the view type and casts the item to the class that getItemViewType
            // mapped to that type.
            int viewType = getItemViewType(position);
            if (viewType == HEADER_ITEM_TYPE) {
                setHeaderItem(holder, (ItemHeader) item);
            } else if (viewType == VEHICLE_ITEM_TYPE) {
                setVehicleItem(holder, (ItemVehicle) item);
            } else if (viewType == REPAIR_TIME_ITEM_TYPE) {
                setRepairTimeItem(holder, (ItemRepairTime) item);
            } else if (viewType == REPAIR_TIME_INCLUDES_ITEM_TYPE) {
                setRepairTimeIncludeItem(holder, (ItemRepairTimeInclude) item);
            } else if (viewType == VEHICLE_TOTAL_ITEM_TYPE) {
                setVehicleTotalItem(holder, (ItemVehicleTotal) item);
            } else if (viewType == VEHICLE_DELETE_ITEM_TYPE) {
                setVehicleDeleteItem(holder, (ItemDelete) item);
            } else if (viewType == GRAND_TOTAL_ITEM_TYPE) {
                setGrandTotalItem(holder, (ItemGrandTotal) item);
            }
        }

        private void setHeaderItem(ViewHolder holder, ItemHeader item) {
            TextView header = holder.getView(R.id.titleHeader);
            header.setText(item.title);
        }

        private void setVehicleItem(ViewHolder holder, ItemVehicle item) {
            ((TextView) holder.getView(R.id.text)).setText(item.key.getTecDocTitle());
        }

        /**
         * Binds a swipeable row; the same key on every refresh lets the helper restore which row
         * was swiped open.
         */
        private void setRepairTimeItem(ViewHolder holder, ItemRepairTime item) {
            // The swipe state is keyed by the repair time's source, vehicle and id, which stay the
            // same when the rows are rebuilt on a refresh.
            swipeBinderHelper.bind((SwipeRevealLayout) holder.itemView, item.key.getSource() + "/" + item.key.getTecDocId() + "/" + item.repairTimeItem.Id);

            // Both clickable views carry the item so the listeners set in createView can find it.
            holder.getView(R.id.selector).setTag(R.id.item, item);
            holder.getView(R.id.delete_button).setTag(R.id.item, item);

            TimePrice timePrice = item.timePrice.data;

            TextView price = holder.getView(R.id.price);
            // The price shows only for valid data, the spinner while loading, and both error icons
            // when there is an exception, in which case the time value is hidden.
            F.setViewVisibility(price, item.timePrice.isValidData());
            F.setViewVisibility(holder.getView(R.id.progressBar), item.timePrice.isLoading);
            F.setViewVisibility(holder.getView(R.id.errorImage), item.timePrice.exception != null);
            F.setViewVisibility(holder.getView(R.id.errorImageTime), item.timePrice.exception != null);
            F.setViewVisibility(holder.getView(R.id.timeValue), item.timePrice.exception == null);
            // 0 is used as the background resource for rows without includes;
            // setBackgroundResource(0) removes the background, so only expandable rows get the
            // ripple.
            int backgroundColorRes = 0;
            // Same condition getItems uses to add include rows, so the "-" marker matches rows
            // that are actually shown.
            boolean expanded = item.repairTimeItem.Checked && !F.isNullOrEmpty(item.repairTimeItem.Includes);

            TextView title = holder.getView(R.id.text), service = holder.getView(R.id.service), time = holder.getView(R.id.time);

            title.setText(item.repairTimeItem.Title);
            service.setText(item.repairTimeItem.Subtitle);
            time.setText(timePrice != null ? timePrice.time : null);
            price.setText(timePrice != null ? timePrice.getPrice(getAppContext().getCurrencyFormatter()) : null);

            Button status = holder.getView(R.id.status);
            // INVISIBLE rather than GONE keeps the text column aligned whether or not a row has
            // includes.
            boolean hasIncludes = F.count(item.repairTimeItem.Includes) > 0;
            F.setViewVisibility(status, hasIncludes ? View.VISIBLE : View.INVISIBLE);
            holder.getView(R.id.selector).setBackgroundResource(hasIncludes ? R.drawable.ripple_facelift : backgroundColorRes);
            // Expanded rows show a red "-", collapsible rows a green "+".
            status.setText(expanded ? "-" : "+");
            Compat.setBackgroundTintColorOrBackgroundColor(status, expanded ? R.color.Red : R.color.Green);
        }

        private void setRepairTimeIncludeItem(ViewHolder holder, ItemRepairTimeInclude item) {
            RepairTimeInclude include = item.repairTimeInclude;

            ((TextView) holder.getView(R.id.originalTime)).setText(include.Time != 0 ? timeFormat.format(include.Time) : null);
            // Original times are shown only when the basket is not set to show calculated times.
            F.setViewVisibility(holder.getView(R.id.originalTimeContainer), !showCalculatedRepairTimesInBasket && include.Time != 0);
            ((TextView) holder.getView(R.id.service)).setText(String.format("%s: %s", context.getString(R.string.textIncluded), include.Id));
            ((TextView) holder.getView(R.id.text)).setText(include.Title);
        }

        private void setVehicleTotalItem(ViewHolder holder, ItemVehicleTotal item) {
            // Vehicle total row: the time/price block is INVISIBLE while loading or on error so
            // the row keeps its height next to the spinner or error icon.
            TimePrice total = item.timePrice.data;

            F.setViewVisibility(holder.getView(R.id.errorImage), item.timePrice.exception != null);
            F.setViewVisibility(holder.getView(R.id.timePrice), item.timePrice.isValidData() ? View.VISIBLE : View.INVISIBLE);
            F.setViewVisibility(holder.getView(R.id.progressBar), item.timePrice.isLoading);
            ((TextView) holder.getView(R.id.totalTime)).setText(total != null ? total.time : null);
            ((TextView) holder.getView(R.id.totalPrice)).setText(total != null ? total.getPrice(getAppContext().getCurrencyFormatter()) : null);
        }

        private void setVehicleDeleteItem(ViewHolder holder, ItemDelete item) {
            holder.getView(R.id.delete).setTag(R.id.item, item);
        }

        /**
         * Same bindings as the vehicle total, applied to the grand total row.
         */
        private void setGrandTotalItem(ViewHolder holder, ItemGrandTotal item) {
            TimePrice total = item.timePrice.data;

            F.setViewVisibility(holder.getView(R.id.errorImage), item.timePrice.exception != null);
            F.setViewVisibility(holder.getView(R.id.timePrice), item.timePrice.isValidData() ? View.VISIBLE : View.INVISIBLE);
            F.setViewVisibility(holder.getView(R.id.progressBar), item.timePrice.isLoading);
            ((TextView) holder.getView(R.id.totalTime)).setText(total != null ? total.time : null);
            ((TextView) holder.getView(R.id.totalPrice)).setText(total != null ? total.getPrice(getAppContext().getCurrencyFormatter()) : null);
        }

        /**
         * Walks the rows last passed to setItems and sums the prices of the vehicle total rows.
         * The first loading vehicle makes the whole result loading, and the first error makes it
         * that error. Example: totals of 120.0 and 80.5 give a PriceValue of 200.5 in currencyCode
         * with price code unbekannt. With no vehicle rows the AsyncData holds a null value; with
         * no item list it returns null.
         */
        AsyncData<PriceValue> getTotalPrice(String currencyCode) {
            List<Items> itemsList = getItems();
            if (itemsList != null) {
                PriceValue valueSum = null;
                for (Items item : itemsList) {
                    if (item instanceof ItemVehicleTotal && !(item instanceof ItemGrandTotal)) {
                        AsyncData<TimePrice> data = ((ItemVehicleTotal) item).timePrice;
                        if (data.isLoading) {
                            return new AsyncData<>(true);
                        } else if (data.exception != null) {
                            return new AsyncData<>(data.exception);
                        } else {
                            if (valueSum == null)
                                valueSum = new PriceValue(0.0, currencyCode, EPriceCode.unbekannt);

                            valueSum.Value += data.data.priceValue;
                        }
                    }
                }
                return new AsyncData<>(valueSum);
            } else {
                return null;
            }
        }

        /**
         * Same walk as getTotalPrice, but over a list still being built, summing time and price.
         * Example: 1.5 h / 90 and 2 h / 120 give TimePrice(3.5, 210). A loading or failed vehicle
         * short-circuits the result.
         */
        AsyncData<TimePrice> getTotalTimePrice(List<Items> itemsList) {
            if (itemsList != null) {
                double sumTime = 0, sumPrice = 0;

                for (Items item : itemsList) {
                    if (item instanceof ItemVehicleTotal) {
                        AsyncData<TimePrice> data = ((ItemVehicleTotal) item).timePrice;
                        if (data.isLoading) {
                            return new AsyncData<>(true);
                        } else if (data.exception != null) {
                            return new AsyncData<>(data.exception);
                        } else {
                            sumTime += data.data.timeValue;
                            sumPrice += data.data.priceValue;
                        }
                    }
                }
                return new AsyncData<>(new TimePrice(sumTime, sumPrice));
            } else {
                return null;
            }
        }

        /**
         * Header label for a source: fixed texts for four sources, a localized string for
         * GrandTotals, and the enum name for any other source.
         */
        String getText(RepairTimeSource source) {
            if (source == RepairTimeSource.AwDoc) {
                return "AW_DOC";
            } else if (source == RepairTimeSource.Autodata) {
                return "AUTODATA";
            } else if (source == RepairTimeSource.HaynesPro) {
                return "HAYNES PRO";
            } else if (source == RepairTimeSource.FastCalculator) {
                return "FAST CALCULATOR";
            } else if (source == RepairTimeSource.GrandTotals) {
                return context.getString(R.string.textGrandTotal);
            } else {
                return source.name();
            }
        }

        /**
         * Maps each row object to its view type; unknown classes fall through to the base
         * adapter's type.
         */
        @Override
        public int getItemViewType(int position) {
            Items item = getItem(position);
            if (item instanceof ItemHeader) {
                return HEADER_ITEM_TYPE;
            } else if (item instanceof ItemVehicle) {
                return VEHICLE_ITEM_TYPE;
            } else if (item instanceof ItemRepairTime) {
                return REPAIR_TIME_ITEM_TYPE;
            } else if (item instanceof ItemRepairTimeInclude) {
                return REPAIR_TIME_INCLUDES_ITEM_TYPE;
            } else if (item instanceof ItemVehicleTotal) {
                return VEHICLE_TOTAL_ITEM_TYPE;
            } else if (item instanceof ItemDelete) {
                return VEHICLE_DELETE_ITEM_TYPE;
            } else if (item instanceof ItemGrandTotal) {
                return GRAND_TOTAL_ITEM_TYPE;
            }

            return super.getItemViewType(position);
        }
    }

    /**
     * Saved controller state; Data maps (source, tecDocId) to a vehicle's total and (source,
     * tecDocId, repairTimeId) to a single repair time's price.
     */
    public static class State extends Controller.ControllerState {
        Map<ArrayKey, TimePrice> Data;

        @Override
        public void fromBundle(Bundle bundle) {
            // Restores the map stored under "DATA"; an empty map replaces a missing one, because
            // later code clears and writes into Data without null checks.
            Data = Utils.ParcelableMap.fromBundle(bundle, "DATA");
            if (Data == null)
                Data = new LinkedHashMap<>();
        }

        @Override
        public void toBundle(Bundle bundle) {
            Utils.ParcelableMap.toBundle(Data, bundle, "DATA");
        }
    }

    /**
     * Common type of all list rows; the adapter tells them apart by class.
     */
    public interface Items {
    }

    public static class ItemHeader implements Items {
        String title;

        public ItemHeader(String title) {
            this.title = title;
        }
    }

    public static class ItemVehicle implements Items {
        RepairTimeKey key;

        public ItemVehicle(RepairTimeKey key) {
            this.key = key;
        }
    }

    /**
     * Delete row; null source and null tecDocId mark the row under the grand total, which empties
     * the whole basket.
     */
    public static class ItemDelete implements Items {
        RepairTimeSource source;
        Integer tecDocId;

        public ItemDelete(RepairTimeSource source, Integer tecDocId) {
            this.source = source;
            this.tecDocId = tecDocId;
        }
    }

    /**
     * Repair time row; its key is taken from the basket item and is used for the swipe binding.
     */
    public static class ItemRepairTime implements Items {
        BasketRepairTime repairTimeItem;
        RepairTimeKey key;
        AsyncData<TimePrice> timePrice;

        public ItemRepairTime(BasketRepairTime repairTimeItem, AsyncData<TimePrice> repairTimePrice) {
            this.key = repairTimeItem.Key;
            this.repairTimeItem = repairTimeItem;
            this.timePrice = repairTimePrice;
        }
    }

    /**
     * Include row; it keeps its parent repair time next to the included item.
     */
    public static class ItemRepairTimeInclude implements Items {
        public RepairTimeInclude repairTimeInclude;
        public BasketRepairTime basketRepairTime;

        public ItemRepairTimeInclude(BasketRepairTime repairTimeItem, RepairTimeInclude repairTimeInclude) {
            this.basketRepairTime = repairTimeItem;
            this.repairTimeInclude = repairTimeInclude;
        }
    }

    /**
     * Per-vehicle total row; its timePrice is also read by both total sums in the adapter.
     */
    public static class ItemVehicleTotal implements Items {
        RepairTimeKey key;
        AsyncData<TimePrice> timePrice;

        public ItemVehicleTotal(RepairTimeKey key, AsyncData<TimePrice> timePrice) {
            this.key = key;
            this.timePrice = timePrice;
        }
    }

    /**
     * Grand total row; its key carries the GrandTotals source with no vehicle.
     */
    public static class ItemGrandTotal implements Items {
        RepairTimeKey key;
        AsyncData<TimePrice> timePrice;

        public ItemGrandTotal(RepairTimeKey key, AsyncData<TimePrice> timePrice) {
            this.key = key;
            this.timePrice = timePrice;
        }
    }

    /**
     * Grouping key for groupList: the repair time's source.
     */
    private static RepairTimeSource getSourceFromRepairTime(BasketRepairTime x) {
        return x.Key.getSource();
    }

    /**
     * Grouping key for groupList: the repair time's vehicle id.
     */
    private static Integer getTecDocIdFromRepairTime(BasketRepairTime x) {
        return x.Key.getTecDocId();
    }

    /**
     * Created only by the nested Fragment; init needs the container and state set up by the super
     * constructor.
     */
    private RepairTimesBasketViewer(AppContext appContext, ViewGroup container, Bundle bundle, AndroidAware androidAware) {
        super(appContext, container, bundle, State.class, androidAware);
        init();
    }

    private RecyclerView recyclerView;
    private Adapter adapter;

    /**
     * The layout is inflated into the container before the recycler view is looked up inside it,
     * then the adapter is configured and the listeners are wired.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.basket_repair_time, this.container, true);
        this.adapter = new Adapter(getContext());
        this.recyclerView = container.findViewById(R.id.recyclerView);
        this.adapter.configure(recyclerView);
        initEventListeners();
    }

    private void initEventListeners() {
        getAndroidAware().getLifecycle().addObserver(new LifecycleObserver() {
            // Settings snapshot taken when the observer is registered: hourly repair price, the
            // show-calculated flag, and a formatted sample of the default currency.
            ArrayKey previousConfig = getConfigKey(appContext);

            private ArrayKey getConfigKey(AppContext ctx) {
                return ArrayKey.create(ctx.getConfig().getAppConfig().getRepairTimesPrice(), ctx.getConfig().getAppConfig().getShowCalculatedRepairTimesInBasket(), ctx.getCurrencyFormatter().getSample(ctx.getConfig().getDefaultCurrencyCode()));
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                final ArrayKey configKey = getConfigKey(appContext);
                if (configKey.equals(previousConfig))
                    return;
                previousConfig = configKey;
                state.Data.clear();
                DataLoader.cancel(dataLoaders.values());
                dataLoaders.clear();
                refresh();
            }
        });

        // Toggles expansion and persists it. The rebuild then adds or removes include rows, and
        // prices already in the cache are not recalculated.
        this.adapter.setOnContentClickListener(item -> {
            item.repairTimeItem.Checked = !item.repairTimeItem.Checked;

            BasketModule.get(appContext).getRepairTimesBasket().updateItem(item.repairTimeItem);

            refresh();
        });

        // A null source and tecDocId clear the whole basket. Otherwise only that vehicle is
        // removed from the basket, and its cache entries and loader are dropped before the list is
        // rebuilt.
        adapter.onVehicleDelete = item -> {
            if (item.source == null && item.tecDocId == null) {
                BasketModule.get(appContext).getRepairTimesBasket().clear();
                refresh();
            } else {
                BasketModule.get(appContext).getRepairTimesBasket().removeVehicle(item.source, item.tecDocId);
                removeVehicle(state.Data, item.source, item.tecDocId);
                refresh();
            }
        };

        this.adapter.setOnRemoveRepairTime(this::removeRepairTimeItem);
    }

    /**
     * The vehicle total depends on all its repair times, so removing one drops the whole vehicle's
     * cached calculation; the refresh then recalculates the repair times that remain.
     */
    private void removeRepairTimeItem(BasketRepairTime item) {
        BasketModule.get(appContext).getRepairTimesBasket().remove(item);
        invalidateCalculation(item.Key.getSource(), item.Key.getTecDocId());
    }

    private void invalidateCalculation(RepairTimeSource repairTimeSource, Integer tecDocId) {
        removeVehicle(state.Data, repairTimeSource, tecDocId);
        refresh();
    }

    /**
     * Drops every cache entry whose first two key parts match, covering both the total and the
     * per-item keys, then cancels and forgets that vehicle's loader.
     */
    private void removeVehicle(Map<ArrayKey, TimePrice> data, RepairTimeSource source, Integer tecDocId) {
        F.remove(data, null, (k, v, ctx) -> k.get(0) == source &&
                k.get(1).equals(tecDocId)
        );

        ArrayKey key = ArrayKey.create(source, tecDocId);
        DataLoader.cancel(dataLoaders.get(key));
        dataLoaders.remove(key);
    }

    @Override
    public void refresh() {
        showData();
        appContext.getAppEvents().onEvent(this, new RepairTimesTotalsChangedEventArgs(adapter.getTotalPrice(appContext.getConfig().getDefaultCurrencyCode())));
    }

    /**
     * startLoading runs before getItems so that newly started loaders are already in dataLoaders
     * and their vehicles render as loading.
     */
    private void showData() {
        Collection<BasketRepairTime> repairTimes = BasketModule.get(appContext).getRepairTimesBasket().getItems();
        startLoading(repairTimes, state.Data);

        adapter.showCalculatedRepairTimesInBasket = appContext.getConfig().getAppConfig().getShowCalculatedRepairTimesInBasket();
        adapter.setItems(getItems(repairTimes, state.Data), true);
        // An empty list shows the "basket empty" placeholder instead.
        PlaceHolder.setVisibility(container, adapter.getItemCount() == 0, getContext().getString(R.string.textShoppingBasketEmpty));
    }

    /**
     * Groups the basket by source and then by vehicle and starts at most one calculation per
     * vehicle. Vehicles with a running loader are skipped. A calculation starts when the vehicle
     * total or any of its repair time prices is missing from the cache.
     */
    private void startLoading(Collection<BasketRepairTime> repairTimes, Map<ArrayKey, TimePrice> data) {
        if (repairTimes == null)
            return;

        Map<RepairTimeSource, List<BasketRepairTime>> bySources = Utils.groupList(repairTimes, RepairTimesBasketViewer::getSourceFromRepairTime);
        for (RepairTimeSource source : bySources.keySet()) {
            Map<Integer, List<BasketRepairTime>> groupByTecDocId = Utils.groupList(bySources.get(source), RepairTimesBasketViewer::getTecDocIdFromRepairTime);

            for (Integer tecDocId : groupByTecDocId.keySet()) {
                ArrayKey dataLoaderKey = ArrayKey.create(source, tecDocId);

                if (dataLoaders.get(dataLoaderKey) != null)
                    continue;

                // recalculate when the vehicle total or any single repair time price is missing
                boolean startNewCalculation = data.get(dataLoaderKey) == null;
                if (!startNewCalculation && !F.isNullOrEmpty(groupByTecDocId.get(tecDocId))) {
                    for (BasketRepairTime x : groupByTecDocId.get(tecDocId)) {
                        if (data.get(ArrayKey.create(source, tecDocId, x.Id)) == null) {
                            startNewCalculation = true;
                            break;
                        }
                    }
                }

                if (startNewCalculation) {
                    // Clears partial cache entries of this vehicle so old single prices are not
                    // shown next to a new total.
                    removeVehicle(state.Data, source, tecDocId);
                    ArrayKey key = ArrayKey.create(source, tecDocId);
                    DataLoader.cancel(dataLoaders.get(key));
                    // The loader is set up for the source, passenger cars, the vehicle and the
                    // configured hourly price; its input list comes back as result.Input in the
                    // callback.
                    IDataLoader<List<BasketRepairTime>, CalculationResult> loader = BasketModule.get(appContext).getCalculationDataLoader(source, ECatalogType.Pkw, tecDocId, getPrice());
                    dataLoaders.put(key, loader);
                    loader.load(groupByTecDocId.get(tecDocId), loaderCallback);
                }
            }
        }
    }

    /**
     * Running calculations keyed by (source, tecDocId); presence of a key is what getItems treats
     * as loading.
     */
    private Map<ArrayKey, IDataLoader<List<BasketRepairTime>, CalculationResult>> dataLoaders = new LinkedHashMap<>();
    /**
     * Recovers source and vehicle from the first input repair time and does nothing, not even a
     * refresh, for an empty input. The loader entry is removed first so the rebuilt rows leave the
     * loading state. The total goes under the two-part key, and each price under the three-part
     * key named by the result map's string key, which must match BasketRepairTime.Id.
     */
    private LoaderCallback<CalculationResult> loaderCallback = result -> {
        List<BasketRepairTime> repairTimes = (List<BasketRepairTime>) result.Input;
        BasketRepairTime firstRepairTime = F.get(repairTimes, 0);

        if (firstRepairTime != null) {
            RepairTimeSource source = getSourceFromRepairTime(firstRepairTime);
            Integer tecDocId = getTecDocIdFromRepairTime(firstRepairTime);

            dataLoaders.remove(ArrayKey.create(source, tecDocId));

            if (result.Data != null) {
                state.Data.put(ArrayKey.create(source, tecDocId), result.Data.TotalTimePrice);

                if (result.Data.TimePrices != null) {
                    for (String key : result.Data.TimePrices.keySet()) {
                        try {
                            // A null price for a single repair time is logged and skipped.
                            state.Data.put(ArrayKey.create(source, tecDocId, key), Objects.requireNonNull(result.Data.TimePrices.get(key)));
                        } catch (NullPointerException ex) {
                            Log.e("RepairTimeBasketViewer:", ex.toString());
                        }
                    }
                }

                // A repair time left without a price gets an error entry, so startLoading does not
                // calculate this vehicle again on every refresh.
                for (BasketRepairTime x : repairTimes)
                    if (!state.Data.containsKey(ArrayKey.create(source, tecDocId, x.Id)))
                        state.Data.put(ArrayKey.create(source, tecDocId, x.Id), new TimePrice(new Exception(getContext().getString(R.string.textNoDataToDisplay))));
            }

            // On failure the total and every input repair time get an error entry. Rows then show
            // the error, and startLoading does not retry until the vehicle is invalidated or the
            // settings change.
            if (result.Exception != null) {
                state.Data.put(ArrayKey.create(source, tecDocId), new TimePrice(result.Exception));

                for (BasketRepairTime x : repairTimes) {
                    state.Data.put(ArrayKey.create(source, tecDocId, x.Id), new TimePrice(result.Exception));
                }
            }

            // Rebuilds the rows with the new prices and fires the updated totals event.
            refresh();
        }
    };

    /**
     * Returns null when there are no basket items. Otherwise, per source it adds a header; per
     * vehicle it adds a vehicle row, each repair time followed by its includes when expanded, a
     * total row and a delete row.
     */
    private List<Items> getItems(Collection<BasketRepairTime> repairTimes, Map<ArrayKey, TimePrice> data) {
        if (repairTimes == null)
            return null;

        List<Items> items = new ArrayList<>();
        Map<RepairTimeSource, List<BasketRepairTime>> bySources = Utils.groupList(repairTimes, RepairTimesBasketViewer::getSourceFromRepairTime);
        int vehicles = 0;
        for (RepairTimeSource source : bySources.keySet()) {
            String text = adapter.getText(source);
            items.add(new RepairTimesBasketViewer.ItemHeader(text));

            Map<Integer, List<BasketRepairTime>> groupByTecDocId = Utils.groupList(bySources.get(source), RepairTimesBasketViewer::getTecDocIdFromRepairTime);

            // A NullPointerException while building one source is logged; rows already added stay,
            // and the remaining vehicles of that source are left out.
            try {
                for (Integer tecDocId : groupByTecDocId.keySet()) {
                    // While the vehicle's loader runs, its repair time rows and total all show
                    // loading.
                    boolean loading = dataLoaders.containsKey(ArrayKey.create(source, tecDocId));
                    BasketRepairTime firstRepairTime = Objects.requireNonNull(groupByTecDocId.get(tecDocId)).get(0);
                    String tecDocTitle = firstRepairTime.Key.getTecDocTitle();
                    // Vehicle row key built from the group's source and id plus the first repair
                    // time's title.
                    RepairTimeKey vehicleKey = new RepairTimeKey(source, tecDocId, tecDocTitle, null);

                    items.add(new RepairTimesBasketViewer.ItemVehicle(vehicleKey));

                    for (BasketRepairTime repairTimeItem : Objects.requireNonNull(groupByTecDocId.get(tecDocId))) {
                        AsyncData<TimePrice> repairTimePrice = getAsyncData(source, tecDocId, repairTimeItem.Id, loading, data);
                        items.add(new RepairTimesBasketViewer.ItemRepairTime(repairTimeItem, repairTimePrice));

                        if (repairTimeItem.Checked && !F.isNullOrEmpty(repairTimeItem.Includes)) {
                            for (RepairTimeInclude include : repairTimeItem.Includes) {
                                items.add(new RepairTimesBasketViewer.ItemRepairTimeInclude(repairTimeItem, include));
                            }
                        }
                    }

                    AsyncData<TimePrice> vehicleTimePrice = getAsyncData(source, tecDocId, loading, data);
                    items.add(new RepairTimesBasketViewer.ItemVehicleTotal(vehicleKey, vehicleTimePrice));
                    items.add(new RepairTimesBasketViewer.ItemDelete(source, tecDocId));

                    // Counted across all sources.
                    vehicles++;
                }
            } catch (NullPointerException ex) {
                Log.e("RepairTimeBasketViewer:", ex.toString());
            }
        }

        // Example: one vehicle under AwDoc and one under HaynesPro give vehicles == 2, so a grand
        // total and a delete-all row are appended.
        if (vehicles >= 2) {
            RepairTimeKey key = new RepairTimeKey(RepairTimeSource.GrandTotals, null, null, null);
            // Summed from the rows built so far, which at this point include every vehicle total
            // row.
            AsyncData<TimePrice> totalTime = adapter.getTotalTimePrice(items);
            items.add(new RepairTimesBasketViewer.ItemGrandTotal(key, totalTime));
            items.add(new RepairTimesBasketViewer.ItemDelete(null, null));
        }

        return items;
    }

    /**
     * Single repair time price: loading takes precedence, a cached error TimePrice becomes an
     * error result, and otherwise the cached value, possibly null, is wrapped.
     */
    private AsyncData<TimePrice> getAsyncData(RepairTimeSource source, Integer tecDocId, String repairTimeId, boolean loading, Map<ArrayKey, TimePrice> data) {
        if (loading) {
            return new AsyncData<>(true);
        } else {
            TimePrice timePrice = data.get(ArrayKey.create(source, tecDocId, repairTimeId));
            if (timePrice != null && timePrice.exception != null) {
                return new AsyncData<>(timePrice.exception);
            } else {
                return new AsyncData<>(timePrice);
            }
        }
    }

    /**
     * Same rules as the per-item overload, read from the two-part vehicle total key.
     */
    private AsyncData<TimePrice> getAsyncData(RepairTimeSource source, Integer tecDocId, boolean loading, Map<ArrayKey, TimePrice> data) {
        if (loading) {
            return new AsyncData<>(true);
        } else {
            TimePrice timePrice = data.get(ArrayKey.create(source, tecDocId));
            if (timePrice != null && timePrice.exception != null) {
                return new AsyncData<>(timePrice.exception);
            } else {
                return new AsyncData<>(timePrice);
            }
        }
    }

    /**
     * Hourly repair price from app config; passed to every calculation loader.
     */
    double getPrice() {
        return appContext.getConfig().getAppConfig().getRepairTimesPrice();
    }

    /**
     * Writes the hourly repair price back to app config.
     */
    void setPrice(double price) {
        appContext.getConfig().getAppConfig().setRepairTimesPrice(price, getContext());
    }

    @Override
    protected void onDestroy() {
        DataLoader.cancel(dataLoaders.values());
        BasketModule.get(appContext).getRepairTimesBasket().save();
    }

    /**
     * Bundle with an empty State for this controller class.
     */
    public static Bundle getWrapperBundle() {
        return Controller.toBundle(new State(), RepairTimesBasketViewer.class);
    }

    /**
     * Hosts the controller. refreshController is overridden as empty, so calls routed through it
     * do nothing, while onStart calls the base version directly and the list refreshes each time
     * the fragment starts.
     */
    public static class Fragment extends ControllerFragment<RepairTimesBasketViewer> {

        @Override
        protected RepairTimesBasketViewer createController(AppContext appContext, ViewGroup layout, Bundle savedInstance) {
            return new RepairTimesBasketViewer(appContext, layout, getBundle(savedInstance), getAndroidAware());
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        }

        @Override
        public void onStart() {
            super.onStart();
            super.refreshController();
        }

        @Override
        protected void refreshController() {
        }
    }
}

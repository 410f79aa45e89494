/*
 * Binds the basket screen's mixed row list into a RecyclerView: headers, article rows,
 * per-location order rows, delete rows and a grand-total row. It keeps order buttons and price
 * footers in step with each article's ERP data and quantity. setupView dispatches each row by view
 * type. Article rows carry quantity pickers, and their edits flow through
 * onPickerValueChangedListener back into the BasketArticle, linked deposit articles, the ERP
 * controller and the caller's callbacks. The shared keyboardState and divisionErrorState fields
 * take precedence over the per-article ERP check in getERPDataState.
 * setLocationOrderButtonsEnabled re-reads that state across attached rows after edits, ERP loads
 * and scrolling. configure() attaches the adapter, layout manager, divider and scroll listener.
 */
package de.brilevia.modules.basket.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.data.adapter.generic.CustomDividerItemDecoration;
import de.brilevia.data.adapter.generic.TecCat_RecyclerViewAdapter;
import de.brilevia.modules.basket.Helper;
import de.brilevia.modules.basket.ui.BasketScreen;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.ErpLightIn;
import de.brilevia.modules.erp.repository.data.PriceValue;
import de.brilevia.modules.erp.ui.BasketErpController;
import de.brilevia.modules.erp.ui.ErpController;
import de.brilevia.object.Article;
import de.brilevia.object.BasketArticle;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.ArrayKey;
import de.brilevia.tools.ImageLoader;
import de.brilevia.tools.KeyboardEvents;
import de.brilevia.tools.TaggedListeners;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.util.Utils;
import de.brilevia.view.ItemPicker;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BasketAdapter extends TecCat_RecyclerViewAdapter<BasketScreen.Item> {

    /**
     * The row types are offset from getMaxViewType() so they sit above the base adapter's own
     * types; getItemViewType falls back to the base type for any other row class.
     */
    public final int HEADER_ITEM_TYPE = getMaxViewType() + 1;
    public final int BASKET_ITEM_TYPE = getMaxViewType() + 2;
    public final int ORDER_ITEM_TYPE = getMaxViewType() + 3;
    public final int DELETE_ITEM_TYPE = getMaxViewType() + 4;
    public final int TOTAL_ORDER_ITEM_TYPE = getMaxViewType() + 5;

    /**
     * Results of getERPDataState: only ERP_STATE_VALID enables an order button; BLOCKED and ERROR
     * both leave it disabled.
     */
    public final static int ERP_STATE_VALID = 0;
    public final static int ERP_STATE_BLOCKED = 1;
    public final static int ERP_STATE_ERROR = 2;

    AppContext appContext;
    /**
     * Read once in the constructor; it decides whether order rows are matched by location in
     * getItemsByLocation and whether a null location counts as blocked in getERPDataState.
     */
    boolean multiInstanceBasket;
    F.Action<Void> onErpDataChanged;
    F.Function<BasketArticle, Boolean> onItemQuantityChanged;
    F.Action2<String, List<BasketArticle>> onOrder;
    F.Action3<Article, ErpData, Integer> onErpInformationRequest;

    /**
     * Refreshed by updateSettings on construction and on every setItems; they gate both which
     * price rows are shown and which prices getTotalPrices adds up.
     */
    boolean showPurchasePrice, showSalesPrice, showDepositPrice;

    RecyclerView recyclerView;

    /**
     * Gibt an, ob der Keyboard aktiv ist.
     */
    Integer keyboardState = null;

    /**
     * Gibt an, ob die Stückzahl aktuell einem gültigen Teilmenge entspricht
     */
    Integer divisionErrorState = null;

    /**
     * When true, a full bind of an article row asks its ERP controller to load data; setItems
     * resets it to false for each new list.
     */
    boolean allowIndividualErpLoad = false;

    private F.Action<BasketScreen.ItemBasket> onContentAction;

    /**
     * Only one row's swipe menu can be open at a time; rows are bound under the article's
     * toString() value.
     */
    ViewBinderHelper swipeHelper = new ViewBinderHelper() {
        {
            setOpenOnlyOne(true);
        }
    };

    private F.Action<BasketArticle> onInfoAction;
    private F.Action2<String, List<BasketArticle>> onDeleteAction;

    AndroidAware androidAware;

    /**
     * Registers the keyboard listener before anything is bound, so keyboardState already tracks
     * the keyboard when the first order row asks for its ERP state.
     */
    public BasketAdapter(AppContext appContext, Context context, RecyclerView rv, AndroidAware androidAware) {
        super(context);
        this.appContext = appContext;
        this.androidAware = androidAware;
        KeyboardEvents.addOnKeyBoardVisibilityChangedEventListener(context, value -> {
            keyboardState = value ? ERP_STATE_BLOCKED : null;
            F.Actions.perform(onErpDataChanged, null);
        });

        multiInstanceBasket = appContext.getConfig().hasMultiInstanceBasket();
        recyclerView = rv;
        updateSettings();
    }

    public void setOnDeleteItem(F.Action2<String, List<BasketArticle>> action) {
        onDeleteAction = action;
    }

    public void setOnInfoAction(F.Action<BasketArticle> action) {
        onInfoAction = action;
    }

    public void setOnContentAction(F.Action<BasketScreen.ItemBasket> action) {
        onContentAction = action;
    }

    /**
     * Purchase and sales visibility come from Helper and the user's settings; deposit prices are
     * shown only for users with the auto-partner right.
     */
    void updateSettings() {
        showPurchasePrice = Helper.showPurchasePrice(appContext);
        showSalesPrice = Helper.showSalesPrice(appContext);
        showDepositPrice = appContext.getRights().isAutoPartner();
    }

    /**
     * Must be called once after construction; it wires this adapter into the RecyclerView passed
     * to the constructor.
     */
    public void configure() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        //facelift
        recyclerView.addItemDecoration(new CustomDividerItemDecoration(context, DividerItemDecoration.VERTICAL, R.dimen.facelift_list_padding)
                .build(position -> getItemViewType(position) == ORDER_ITEM_TYPE));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition;
                // Only downward scrolls are checked: when the second-to-last row becomes the last
                // visible one (for example index 8 of 10 rows), the order buttons and totals of
                // the rows that just came into view are re-evaluated.
                if (dy > 0) {
                    int itemCount = layoutManager.getItemCount();
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (itemCount > 0 && lastVisibleItemPosition == itemCount - 2) {
                        setLocationOrderButtonsEnabled();
                    }
                }
            }
        });
    }

    public void setAllowIndividualErpLoad(boolean allowIndividualErpLoad) {
        this.allowIndividualErpLoad = allowIndividualErpLoad;
    }

    public void setOnErpDataChanged(F.Action<Void> onErpDataChanged) {
        this.onErpDataChanged = onErpDataChanged;
    }

    public void setItemQuantityChanged(F.Function<BasketArticle, Boolean> onItemQuantityChanged) {
        this.onItemQuantityChanged = onItemQuantityChanged;
    }

    public void setOnErpInformationRequest(F.Action3<Article, ErpData, Integer> onErpInformationRequest) {
        this.onErpInformationRequest = onErpInformationRequest;
    }

    public void setOnOrder(F.Action2<String, List<BasketArticle>> onOrder) {
        this.onOrder = onOrder;
    }

    /**
     * Walks only the views currently attached to the RecyclerView; it finds order and total rows
     * through the itemOrder and itemTotal tags that setupOrderItem and setupTotalOrderItem place
     * on the row views.
     */
    public void setLocationOrderButtonsEnabled() {
        View v;
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            v = recyclerView.getChildAt(i);
            //Already binded orders
            BasketScreen.ItemOrder itemOrder = (BasketScreen.ItemOrder) v.getTag(R.id.itemOrder);
            if (itemOrder != null)
                setLocationOrderButtonsEnabled(v, itemOrder);

            // Grand total
            if (v.getTag(R.id.itemTotal) != null)
                setGrandTotalFooter(v);
        }
    }

    public void setLocationOrderButtonsEnabled(View v, BasketScreen.ItemOrder order) {
        // The button is enabled only for ERP_STATE_VALID, using the non-strict check for this
        // order's location, and the location footer is redrawn from the same data.
        int erpState = getERPDataState(order.location);
        ViewHolder.getView(v, R.id.orderNowButton).setEnabled(erpState == ERP_STATE_VALID);
        setTotalFooter(v, order.location);
    }

    public List<BasketArticle> getBasketItems() {
        // The lambda maps every non-basket row to null, so the result holds only the articles of
        // basket rows, in list order.
        return F.translateNotNull(getItems(),
                x -> {
                    if (x instanceof BasketScreen.ItemBasket)
                        return ((BasketScreen.ItemBasket) x).basketArticle;

                    return null;
                });
    }

    public BasketArticle getBasketItem(int index) {
        BasketScreen.Item item = getItem(index);
        if (item instanceof BasketScreen.ItemBasket) {
            return ((BasketScreen.ItemBasket) item).basketArticle;
        }

        return null;
    }

    /**
     * In a multi-instance basket this returns the article group of the first order row whose
     * location equals locationId; otherwise it returns the group of the first order row regardless
     * of location. It returns null when no order row matches or there are no items.
     */
    public List<BasketArticle> getItemsByLocation(String locationId) {
        List<BasketScreen.Item> items = getItems();
        if (items != null)
            for (BasketScreen.Item i : items) {
                if (i instanceof BasketScreen.ItemOrder) {
                    if (multiInstanceBasket) {
                        BasketScreen.ItemOrder io = (BasketScreen.ItemOrder) i;
                        if (io.location.equals(locationId))
                            return io.orderArticleGroup;
                    } else
                        return ((BasketScreen.ItemOrder) i).orderArticleGroup;
                }
            }

        return null;
    }

    @Override
    public void setItems(List<BasketScreen.Item> items, boolean isRemoval) {
        // Refreshes the price settings before the base class rebinds, so rows drawn for the new
        // list already use the current rights and configuration.
        updateSettings();

        // Cleared for every new list, so its rows bind without individual ERP loads until
        // setAllowIndividualErpLoad(true) is called again.
        allowIndividualErpLoad = false;

        super.setItems(items, isRemoval);
    }

    @Override
    protected View createView(ViewGroup parent, int viewType) {
        // Click listeners are attached once per inflated view. They read the article or order from
        // view tags that the setup methods write on every bind, so a recycled view always acts on
        // the row it currently shows.
        if (viewType == HEADER_ITEM_TYPE)
            return inflater.inflate(R.layout.basket_header, parent, false);
        else if (viewType == BASKET_ITEM_TYPE) {
            View view = inflater.inflate(R.layout.basket_item, parent, false);
            view.findViewById(R.id.ic_validation).setOnClickListener(v -> Toast.makeText(v.getContext(), R.string.textInvalidQuantity, Toast.LENGTH_SHORT).show());
            view.findViewById(R.id.selectorItem).setOnClickListener(v -> {
                onContentAction.perform((BasketScreen.ItemBasket) v.getTag(R.id.item));
            });
            view.findViewById(R.id.info_button).setOnClickListener(v -> {
                BasketArticle ba = (BasketArticle) v.getTag(R.id.itemBasket);
                if (ba != null) onInfoAction.perform(ba);
            });
            view.findViewById(R.id.delete_button).setOnClickListener(v -> {
                BasketArticle ba = (BasketArticle) v.getTag(R.id.itemBasket);
                // A single-row delete passes a null location together with a one-element list,
                // unlike onDeleteClick, which passes the delete row's location and article list.
                if (ba != null) onDeleteAction.perform(null, Collections.singletonList(ba));
            });
            return view;
        } else if (viewType == ORDER_ITEM_TYPE) {
            View view = inflater.inflate(R.layout.basket_order, parent, false);
            view.findViewById(R.id.orderNowButton).setOnClickListener(onOrderClick);
            return view;
        } else if (viewType == DELETE_ITEM_TYPE) {
            View view = inflater.inflate(R.layout.basket_delete_item, parent, false);
            view.findViewById(R.id.delete).setOnClickListener(onDeleteClick);
            return view;
        } else if (viewType == TOTAL_ORDER_ITEM_TYPE)
            return inflater.inflate(R.layout.basket_total, parent, false);
        // Any unknown view type produces no view here.
        return null;
    }

    /**
     * Reads the ItemOrder tag that setupOrderItem places on the button; nothing happens when no
     * order listener is set or the button has not been bound yet.
     */
    View.OnClickListener onOrderClick = v -> {
        BasketScreen.ItemOrder order = (BasketScreen.ItemOrder) v.getTag(R.id.itemOrder);
        if (onOrder != null && order != null)
            onOrder.perform(order.location, order.orderArticleGroup);
    };

    /**
     * The DeleteItem is the one setupDeleteItem stored on the delete button.
     */
    View.OnClickListener onDeleteClick = v -> {
        BasketScreen.DeleteItem item = (BasketScreen.DeleteItem) v.getTag(R.id.item);
        F.Actions.perform(onDeleteAction, item.location, item.basketArticles);
    };

    @Override
    protected void setupView(ViewHolder holder, int position, BasketScreen.Item value) {
        // Dispatches on the holder's view type, which getItemViewType derived from the row's
        // class, so every cast below matches the row's actual type.
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_ITEM_TYPE)
            setupHeaderItem(holder, (BasketScreen.ItemHeader) value);
        else if (viewType == BASKET_ITEM_TYPE)
            setupBasketItem(holder, (BasketScreen.ItemBasket) value);
        else if (viewType == ORDER_ITEM_TYPE)
            setupOrderItem(holder, (BasketScreen.ItemOrder) value);
        else if (viewType == DELETE_ITEM_TYPE)
            setupDeleteItem(holder, (BasketScreen.DeleteItem) value);
        else if (viewType == TOTAL_ORDER_ITEM_TYPE)
            setupTotalOrderItem(holder, (BasketScreen.ItemTotal) value);
    }

    void setupHeaderItem(ViewHolder holder, BasketScreen.ItemHeader value) {
        TextView titleHeader = holder.getView(R.id.titleHeader);
        titleHeader.setText(value.title);
    }

    void setupBasketItem(ViewHolder holder, BasketScreen.ItemBasket value) {
        BasketArticle basketArticle = value.basketArticle;

        View v = holder.itemView;

        // A row tagged erpRefreshOnly only has its ERP section and picker steps refreshed;
        // otherwise the whole row is rebound and loads ERP data only if allowIndividualErpLoad is
        // set.
        if (F.defaultIfNull((Boolean) v.getTag(R.id.erpRefreshOnly), false)) {
            refreshErp(v, basketArticle, false);
            setItemPickerConstraints(v, basketArticle);
        } else {
            //facelift, no ripple if disabled
            ((FrameLayout) holder.getView(R.id.selectorItem)).setForeground(isEnabled(basketArticle) ? ResourcesCompat.getDrawable(context.getResources(), R.drawable.ripple_facelift, null) : null);

            setItemPicker(holder, basketArticle);
            setArticleData(holder, basketArticle);
            refreshErp(v, basketArticle, allowIndividualErpLoad);
        }

        // These tags must be rewritten on every bind, since the click listeners from createView,
        // the picker listener and setDivisionErrorState find the current article through them.
        holder.getView(R.id.selectorItem).setTag(R.id.item, value);
        holder.itemView.setTag(R.id.itemBasket, basketArticle);
        holder.getView(R.id.info_button).setTag(R.id.itemBasket, basketArticle);
        holder.getView(R.id.delete_button).setTag(R.id.itemBasket, basketArticle);

        swipeHelper.bind((SwipeRevealLayout) holder.itemView, basketArticle.toString());
    }

    void setupOrderItem(ViewHolder holder, BasketScreen.ItemOrder value) {
        // The order is tagged on both the button, for onOrderClick, and the row view, so
        // setLocationOrderButtonsEnabled() can find the row among the attached children.
        holder.getView(R.id.orderNowButton).setTag(R.id.itemOrder, value);
        holder.itemView.setTag(R.id.itemOrder, value);
        holder.getView(R.id.orderNowButton).setEnabled(getERPDataState(value.location) == ERP_STATE_VALID);
        setTotalFooter(holder.itemView, value.location);
        // Re-evaluates every attached order and total row, not just this one, so rows bound
        // earlier pick up any state change.
        setLocationOrderButtonsEnabled();

    }

    void setupDeleteItem(ViewHolder holder, BasketScreen.DeleteItem value) {
        holder.getView(R.id.delete).setTag(R.id.item, value);
    }

    void setupTotalOrderItem(ViewHolder holder, BasketScreen.ItemTotal value) {
        holder.itemView.setTag(R.id.itemTotal, value);
        // Price highlights are applied to both the grand-total and the per-location total views in
        // this row's layout.
        Helper.setPriceHighlights(appContext, holder.getView(R.id.label_grand_total_purchase_price), holder.getView(R.id.label_grand_total_sales_price));
        Helper.setPriceHighlights(appContext, holder.getView(R.id.grand_total_purchase_price), holder.getView(R.id.grand_total_sales_price));
        Helper.setPriceHighlights(appContext, holder.getView(R.id.label_total_purchase_price), holder.getView(R.id.label_total_sales_price));
        Helper.setPriceHighlights(appContext, holder.getView(R.id.total_purchase_price), holder.getView(R.id.total_sales_price));
        setGrandTotalFooter(holder.itemView);
        setLocationOrderButtonsEnabled();
    }

    void setTotalFooter(View v, String location) {
        // The footer is shown first on the broad flags and hidden again at the end if none of its
        // three price rows turns out to be visible.
        boolean totalShowPrices = showPurchasePrice || showSalesPrice || showDepositPrice;
        F.setViewVisibility(ViewHolder.getView(v, R.id.total_footer_prices), totalShowPrices);
        if (totalShowPrices) {
            // Purchase totals additionally need the client configuration to allow them; for
            // example, showPurchasePrice true with that option off hides the purchase row even
            // though the footer may stay visible.
            final boolean localShowPurchasePrice = showPurchasePrice && appContext.getConfig().getClientConfig().showTotalPurchasePrices();
            // Sums only the articles of this location's order group, so each order row shows its
            // own totals.
            TotalPricesTexts prices = getTotalPricesTexts(getItemsByLocation(location));

            TextView labelPurchaseTotal = ViewHolder.getView(v, R.id.label_total_purchase_price);
            TextView totalPurchase = ViewHolder.getView(v, R.id.total_purchase_price);
            F.setViewVisibility(labelPurchaseTotal, localShowPurchasePrice);
            F.setViewVisibility(totalPurchase, localShowPurchasePrice);
            if (localShowPurchasePrice) {
                labelPurchaseTotal.setText(String.format("%s: ", context.getString(R.string.override_textTotalPurchasePrice)));
                totalPurchase.setText(prices.purchasePrice);
            }

            TextView labelSalesTotal = ViewHolder.getView(v, R.id.label_total_sales_price);
            TextView totalSales = ViewHolder.getView(v, R.id.total_sales_price);
            F.setViewVisibility(labelSalesTotal, showSalesPrice);
            F.setViewVisibility(totalSales, showSalesPrice);
            if (showSalesPrice) {
                labelSalesTotal.setText(String.format("%s: ", context.getString(R.string.override_textTotalSalesPrice)));
                totalSales.setText(prices.salesPrice);
            }

            TextView labelDepositTotal = ViewHolder.getView(v, R.id.label_total_deposit_price);
            TextView totalDeposit = ViewHolder.getView(v, R.id.total_deposit_price);
            // The deposit row appears only when a deposit total was actually produced;
            // getTotalPricesTexts leaves depositPrice null when no article contributed one or
            // currencies differed.
            boolean displayDepositTotal = showDepositPrice && !F.isNullOrEmpty(prices.depositPrice);
            F.setViewVisibility(labelDepositTotal, displayDepositTotal);
            F.setViewVisibility(totalDeposit, displayDepositTotal);
            if (displayDepositTotal) {
                labelDepositTotal.setText(String.format("%s: ", context.getString(R.string.override_textTotalDepositPrice)));
                totalDeposit.setText(prices.depositPrice);
            }

            //Check if there is no prices to show, then hide the footer
            F.setViewVisibility(ViewHolder.getView(v, R.id.total_footer_prices), localShowPurchasePrice || showSalesPrice || displayDepositTotal);
        }
    }

    /**
     * Totals the articles of every basket row. Unlike setTotalFooter, the deposit flag alone does
     * not show this footer, and the footer is not hidden again when only its deposit row would be
     * empty.
     */
    void setGrandTotalFooter(View v) {
        boolean totalShowPrices = showPurchasePrice || showSalesPrice;
        F.setViewVisibility(ViewHolder.getView(v, R.id.grand_total_footer), totalShowPrices);
        if (totalShowPrices) {
            final boolean localShowPurchasePrice = showPurchasePrice && appContext.getConfig().getClientConfig().showTotalPurchasePrices();
            TotalPricesTexts prices = getTotalPricesTexts(getBasketItems());

            TextView labelPurchaseTotal = ViewHolder.getView(v, R.id.label_grand_total_purchase_price);
            TextView totalPurchase = ViewHolder.getView(v, R.id.grand_total_purchase_price);
            F.setViewVisibility(labelPurchaseTotal, localShowPurchasePrice);
            F.setViewVisibility(totalPurchase, localShowPurchasePrice);
            if (localShowPurchasePrice) {
                labelPurchaseTotal.setText(String.format("%s: ", context.getString(R.string.override_textTotalPurchasePrice)));
                totalPurchase.setText(prices.purchasePrice);
            }

            TextView labelSalesTotal = ViewHolder.getView(v, R.id.label_grand_total_sales_price);
            TextView totalSales = ViewHolder.getView(v, R.id.grand_total_sales_price);
            F.setViewVisibility(labelSalesTotal, showSalesPrice);
            F.setViewVisibility(totalSales, showSalesPrice);
            if (showSalesPrice) {
                labelSalesTotal.setText(String.format("%s: ", context.getString(R.string.override_textTotalSalesPrice)));
                totalSales.setText(prices.salesPrice);
            }

            TextView labelDepositTotal = ViewHolder.getView(v, R.id.label_grand_total_deposit_price);
            TextView totalDeposit = ViewHolder.getView(v, R.id.grand_total_deposit_price);
            boolean displayDepositTotal = showDepositPrice && !F.isNullOrEmpty(prices.depositPrice);
            F.setViewVisibility(labelDepositTotal, displayDepositTotal);
            F.setViewVisibility(totalDeposit, displayDepositTotal);
            if (displayDepositTotal) {
                labelDepositTotal.setText(String.format("%s: ", context.getString(R.string.override_textTotalDepositPrice)));
                totalDeposit.setText(prices.depositPrice);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        BasketScreen.Item i = getItem(position);
        if (i instanceof BasketScreen.ItemHeader)
            return HEADER_ITEM_TYPE;
        else if (i instanceof BasketScreen.ItemBasket)
            return BASKET_ITEM_TYPE;
        else if (i instanceof BasketScreen.ItemOrder)
            return ORDER_ITEM_TYPE;
        else if (i instanceof BasketScreen.DeleteItem)
            return DELETE_ITEM_TYPE;
        else if (i instanceof BasketScreen.ItemTotal)
            return TOTAL_ORDER_ITEM_TYPE;
        return super.getItemViewType(position);
    }

    /**
     * Handles committed quantity changes from the picker buttons and from
     * itemPickerInputActionListener. It reads the article and row view that setItemPicker stored
     * as picker tags.
     */
    ItemPicker.OnChangedListener onPickerValueChangedListener = (picker, oldValue, newValue) -> {
        BasketArticle basketArticle = (BasketArticle) picker.getTag(R.id.itemBasket);
        View containerView = (View) picker.getTag(R.id.container_view);
        if (basketArticle != null && containerView != null) {
            //only refresh if quantity could successfully be changed
            if (basketArticle.setQuantity(newValue) && onItemQuantityChanged != null) {
                boolean shouldRefresh = F.defaultIfNull(onItemQuantityChanged.perform(basketArticle), false);
                if (shouldRefresh) {
                    setLocationOrderButtonsEnabled();
                    // Linked deposit articles are set to the same quantity as the edited article.
                    refreshErpDepositArticles(recyclerView, basketArticle.DepositArticlesKeys, newValue);
                    refreshErp(containerView, basketArticle, true);
                    F.Actions.perform(onErpDataChanged, null);
                }
            }
            // The step sizes are recomputed even when the change was rejected, so they match the
            // quantity the article actually kept.
            setItemPickerConstraints(containerView, basketArticle);
        }
    };

    void setItemPicker(ViewHolder holder, BasketArticle basketArticle) {
        ItemPicker picker = holder.getView(R.id.itemPicker);
        picker.setOnChangeListener(onPickerValueChangedListener);
        picker.setTag(R.id.itemBasket, basketArticle);
        picker.setTag(R.id.container_view, holder.itemView);
        picker.setEnabledVisibility(!basketArticle.IsDepositArticle);

        EditText input = picker.findViewById(R.id.input);
        input.setTag(R.id.container_view, picker);
        input.setOnEditorActionListener(itemPickerInputActionListener);

        // A rebound row drops the watcher of the article it showed before.
        input.removeTextChangedListener((TextWatcher) input.getTag(R.id.textWatcher));
        // The watcher validates on every keystroke, before the value is committed, so the warning
        // icon and the division error state follow the typed text.
        TextWatcher textWatcher = new TaggedListeners.SimpleTextWatcher<View>(holder.itemView) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                validate(tag, F.toInteger(F.toString(s)), basketArticle);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                setDivisionErrorState();
            }
        };
        input.addTextChangedListener(textWatcher);
        input.setTag(R.id.textWatcher, textWatcher);

        //determine if the current quantity is valid
        validate(holder.itemView, picker.getCurrent(), basketArticle);

        // Quantities are limited to 1 through 100000 before the article's quantity is pushed into
        // the picker.
        picker.setRange(1, 100000);
        //keep the article quantity in sync with the value the picker accepted
        basketArticle.setQuantity(ItemPicker.setCurrent(picker, basketArticle.getQuantity()));
        setItemPickerConstraints(holder.itemView, basketArticle);
    }

    void validate(View entryView, Integer number, BasketArticle basketArticle) {
        // A null number, such as empty or non-numeric text from the watcher, falls back to the
        // picker's current value.
        if (number == null)
            number = ((ItemPicker) entryView.findViewById(R.id.itemPicker)).getCurrent();

        View v = ViewHolder.getView(entryView, R.id.ic_validation);
        // The warning icon shows when the quantity is not a whole multiple of the article's
        // division; for example 12 with division 5 leaves 2 and shows it, while 10 does not.
        F.setViewVisibility(v, number % basketArticle.getQuantityDivision() != 0);

        // The basket-wide division state is recomputed here, since this one row may have flipped
        // it.
        setDivisionErrorState();
        F.Actions.perform(onErpDataChanged, null);
    }

    /**
     * Commits typed text when the keyboard action fires. The old picker value is passed as the
     * default for unparseable text, then the edit goes through the same path as a picker change.
     */
    TextView.OnEditorActionListener itemPickerInputActionListener = (v, actionId, event) -> {
        final ItemPicker picker = (ItemPicker) v.getTag(R.id.container_view);

        int oldValue = picker.getCurrent();
        int newValue = F.defaultIfNull(F.toInteger(v.getText().toString()), oldValue);

        onPickerValueChangedListener.onChanged(picker, oldValue, newValue);

        Utils.hideSoftKeyboard(BasketAdapter.this.context);
        // Cleared here directly, so the following button check no longer sees the keyboard as
        // blocking.
        keyboardState = null;
        setLocationOrderButtonsEnabled();
        // Returning true consumes the editor action.
        return true;
    };

    void setArticleData(ViewHolder holder, BasketArticle basketArticle) {
        Article a = basketArticle.article;
        boolean isEnabled = isEnabled(basketArticle);

        String topText = null;
        String midText = null;

        // With a dealer part number, the top line shows it unless the user hides it, and the
        // middle line shows the other part number plus the description. Without one, the top line
        // shows the other part number only when a description exists. For example, with neither a
        // dealer number nor a description, the top line is empty and the middle line shows EArtNr.
        if (a.KArtNr != null) {
            if (!appContext.getConfig().getUserConfig().getHideDealerPartNumber())
                topText = a.KArtNr;
            if (a.ArtBez != null)
                midText = String.format("%s %s", a.EArtNr, a.ArtBez);
            else
                midText = a.EArtNr;
        } else {
            if (a.ArtBez != null)
                topText = a.EArtNr;

            if (a.ArtBez != null)
                midText = a.ArtBez;
            else
                midText = a.EArtNr;
        }

        // Deposit articles always show the composite-article label as their middle text.
        if (basketArticle.IsDepositArticle)
            midText = context.getString(R.string.textCompositeArticle);

        TextView topTextView = holder.getView(R.id.topText);
        topTextView.setText(topText);

        TextView midTextView = holder.getView(R.id.middleText);
        midTextView.setText(midText);

        TextView bottomText = holder.getView(R.id.bottomText);
        bottomText.setText(a.EinspBez);

        ImageLoader.load(a.Thumb, holder.getView(R.id.image), R.drawable.not_found);

        // The info icon marks disabled rows, meaning generated or deposit articles.
        F.setViewVisibility(holder.getView(R.id.infoIcon), !isEnabled);
    }

    void setItemPickerConstraints(View v, BasketArticle article) {
        ItemPicker itemPicker = ViewHolder.getView(v, R.id.itemPicker);
        int current = article.quantity;
        int division = article.getQuantityDivision();
        // The modulo gives how far the quantity is from the last multiple of the division below
        // it.
        int modulo = current % division;
        //Get closer the number which is a factor of the division
        itemPicker.setIncrementalStep(division - modulo);
        // Below one full division, for example quantity 3 with division 5, the down step is
        // computed as -5 + 3 = -2.
        if (current < division)
            itemPicker.setDecrementalStep(-1 * division + modulo);
        else
            itemPicker.setDecrementalStep(F.defaultIfEquals(modulo, 0, division));
    }

    /**
     * Prüft nach ob unter allen eingefügten oder anzuzeigenden
     * Artikel sich ein Stückzahl befindet, die nicht der Teilmenge
     * entspricht.
     * - Wenn ja, dann wird der Erp error status gesetzt
     */
    void setDivisionErrorState() {
        // Starts cleared, so an error disappears once every quantity is a multiple again.
        divisionErrorState = null;
        int count = getItemCount();
        // The first pass checks the stored quantities of all rows, including those scrolled off
        // screen.
        for (int i = 0; i < count; i++) {
            BasketArticle b = getBasketItem(i);
            if (b == null)
                continue;
            if (b.getQuantity() % b.getQuantityDivision() != 0) {
                divisionErrorState = ERP_STATE_BLOCKED;
                break;
            }
        }

        View v;
        int rvCount = recyclerView.getChildCount();
        // The second pass checks the attached pickers' current values and their raw input text,
        // since typed text is checked before it reaches the article.
        for (int i = 0; i < rvCount; i++) {
            v = recyclerView.getChildAt(i);
            BasketArticle basketArticle = (BasketArticle) v.getTag(R.id.itemBasket);
            if (basketArticle == null)
                continue;
            ItemPicker itemPicker = ViewHolder.getView(v, R.id.itemPicker);
            if (itemPicker != null) {
                if (itemPicker.getCurrent() % basketArticle.getQuantityDivision() != 0) {
                    divisionErrorState = ERP_STATE_BLOCKED;
                    return;
                }
                TextView input = itemPicker.findViewById(R.id.input);
                Integer number = F.toInteger(F.toString(input.getText()));
                if (number != null && number % basketArticle.getQuantityDivision() != 0) {
                    divisionErrorState = ERP_STATE_BLOCKED;
                    return;
                }
            }
        }
    }

    TotalPricesTexts getTotalPricesTexts(List<BasketArticle> basket) {
        TotalPricesTexts prices = new TotalPricesTexts();
        // Formatted totals fall back to " - " when a total was nulled by mixed currencies or adds
        // up to exactly zero; the deposit text stays null instead, so callers can hide its row.
        TotalPrices totalPrices = getTotalPrices(basket);

        prices.purchasePrice = " - ";
        if (totalPrices.purchasePrice != null && !totalPrices.purchasePrice.Value.equals(0.0d))
            prices.purchasePrice = appContext.getCurrencyFormatter().format(totalPrices.purchasePrice.Value, totalPrices.purchasePrice.Currency);

        prices.salesPrice = " - ";
        if (totalPrices.salesPrice != null && !totalPrices.salesPrice.Value.equals(0.0d))
            prices.salesPrice = appContext.getCurrencyFormatter().format(totalPrices.salesPrice.Value, totalPrices.salesPrice.Currency);

        prices.depositPrice = null;
        if (totalPrices.depositPrice != null)
            prices.depositPrice = appContext.getCurrencyFormatter().format(totalPrices.depositPrice.Value, totalPrices.depositPrice.Currency);

        return prices;
    }

    TotalPrices getTotalPrices(List<BasketArticle> basket) {
        TotalPrices prices = new TotalPrices();
        // Purchase and sales totals start at 0.0, so with nothing to add they format as " - "; the
        // deposit total starts with a null value so "no deposit" can be told apart from zero.
        prices.purchasePrice = new PriceValue(0.0d, null, null);
        prices.salesPrice = new PriceValue(0.0d, null, null);
        prices.depositPrice = new PriceValue(null, null, null);

        if (basket != null) {
            for (BasketArticle i : basket) {
                // Prices come from the ERP data cached for the article's current quantity;
                // articles without ERP data add nothing.
                ErpData erp = i.article.getErpData(i.quantity);
                if (erp == null)
                    continue;

                if (erp.PurchasePrice != null && erp.PurchasePrice.Value != null && showPurchasePrice && prices.purchasePrice != null) {
                    // Each price covers a batch, so it is scaled by quantity over batch size; for
                    // example a price of 10.0 per batch of 5 at quantity 3 adds 6.0.
                    prices.purchasePrice.Value += erp.PurchasePrice.Value * i.quantity / erp.PurchasePrice.BatchSize;
                    // The first contributing article fixes the currency. A later article in
                    // another currency nulls the whole total, and the null check above then skips
                    // every further article for that price.
                    if (prices.purchasePrice.Currency == null)
                        prices.purchasePrice.Currency = erp.PurchasePrice.Currency;
                    else if (!F.equals(prices.purchasePrice.Currency, erp.PurchasePrice.Currency)) {
                        prices.purchasePrice = null;
                    }
                }
                if (erp.SalesPrice != null && erp.SalesPrice.Value != null && showSalesPrice && prices.salesPrice != null) {
                    prices.salesPrice.Value += erp.SalesPrice.Value * i.quantity / erp.SalesPrice.BatchSize;
                    if (prices.salesPrice.Currency == null)
                        prices.salesPrice.Currency = erp.SalesPrice.Currency;
                    else if (!F.equals(prices.salesPrice.Currency, erp.SalesPrice.Currency)) {
                        prices.salesPrice = null;
                    }
                }
                if (erp.DepositPrice != null && erp.DepositPrice.Value != null && showDepositPrice && prices.depositPrice != null) {
                    if (prices.depositPrice.Value == null)
                        prices.depositPrice.Value = 0.0d;
                    prices.depositPrice.Value += erp.DepositPrice.Value * i.quantity / erp.DepositPrice.BatchSize;
                    if (prices.depositPrice.Currency == null)
                        prices.depositPrice.Currency = erp.DepositPrice.Currency;
                    else if (!F.equals(prices.depositPrice.Currency, erp.DepositPrice.Currency)) {
                        prices.depositPrice = null;
                    }
                }
            }
        }

        // If no article contributed a deposit, the total is dropped entirely.
        if (prices.depositPrice != null && prices.depositPrice.Value == null)
            prices.depositPrice = null;

        return prices;
    }

    /**
     * Gibt der gesamt Wert der Artikeln im Warenkorb zurück
     */
    public PriceValue getTotalPrice() {
        // This is the sales total over every basket row; it is null when articles carry different
        // sales currencies.
        return getTotalPrices(getBasketItems()).salesPrice;
    }

    void setErpViews(View v, ErpData erpData) {
        if (v == null)
            return;

        // Memo and status hints are only touched when the client configuration enables highlighted
        // ERP info; a null erpData passes null text for both.
        if (appContext.getConfig().getClientConfig().showHighlightErpInfo()) {
            F.setTextOrHide(ViewHolder.getView(v, R.id.memoHint), erpData == null ? null : erpData.getMemoHint());
            F.setTextOrHide(ViewHolder.getView(v, R.id.statusInformationHint), erpData == null ? null : erpData.getStatusInformationHint(context));
        }
    }

    /**
     * Precedence is keyboard state, then division state, then the articles at the given location.
     * The first matching article with no ERP data gives BLOCKED and the first with an exception
     * gives ERROR. Location ids are compared with Utils.nullSafeEquals.
     */
    int getERPDataState(String location, boolean strict) {
        if (keyboardState != null)
            return keyboardState;
        if (divisionErrorState != null)
            return divisionErrorState;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            BasketArticle b = getBasketItem(i);
            if (b == null)
                continue;

            if (!Utils.nullSafeEquals(b.getLocationId(), location))
                continue;
            ErpData data = b.article.getErpData(b.quantity);

            if (data == null)
                return ERP_STATE_BLOCKED;
            if (data.Exception != null)
                return ERP_STATE_ERROR;

        }

        // In a multi-instance basket the non-strict check treats a null location as BLOCKED, so
        // only a concrete location can report VALID there.
        if (!strict && location == null && multiInstanceBasket)
            return ERP_STATE_BLOCKED;
        return ERP_STATE_VALID;
    }

    /**
     * Public callers get the strict check for a null location, which skips the multi-instance rule
     * above.
     */
    public int getERPDataState() {
        return getERPDataState(null, true);
    }

    int getERPDataState(String location) {
        return getERPDataState(location, false);
    }

    /**
     * Prüft nach ob sich in der Liste ein Error befindet
     * - Wenn ja, dann wird dessen ERP Info entfernt
     */
    public void resetErrorState() {
        // Clears the cached ERP data of every article whose data carries an exception, then
        // rebinds all rows.
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            BasketArticle b = getBasketItem(i);
            if (b == null)
                continue;

            ErpData data = b.article.getErpData(b.quantity);
            if (data == null)
                continue;
            if (data.Exception != null)
                b.article.setErpData(null, b.quantity);
        }
        notifyDataSetChanged();
    }

    void refreshErpDepositArticles(RecyclerView rv, HashSet<ArrayKey> depositArticleKeys, int quantity) {
        if (F.isNullOrEmpty(depositArticleKeys))
            return;

        // Alle Keys sammeln, ohne Wert von außen verändern zu können
        Set<ArrayKey> keys = new HashSet<>();
        // The caller's set is copied so that matched keys can be removed from the copy without
        // touching the article's own set.
        keys.addAll(depositArticleKeys);

        int count = rv.getChildCount();
        // Attached rows are updated and rebound at once, and each matched key is dropped; both
        // loops stop as soon as no keys remain.
        for (int i = 0; i < count && keys.size() > 0; i++) {
            View view = rv.getChildAt(i);
            if (view == null)
                continue;

            int adapterPosition = rv.getChildAdapterPosition(view);
            if (adapterPosition == RecyclerView.NO_POSITION)
                continue;

            BasketArticle b = getBasketItem(adapterPosition);
            if (b == null)
                continue;
            for (Iterator<ArrayKey> iter = keys.iterator(); iter.hasNext(); ) {
                if (b.Key.equals(iter.next())) {
                    b.setQuantity(quantity);
                    bindViewHolder(getViewHolder(view), adapterPosition);
                    iter.remove();
                }
            }
        }

        int totalCount = getItemCount();
        // Keys still unmatched belong to rows that are not attached; those articles only get their
        // quantity set and show it when they are next bound.
        for (int i = 0; i < totalCount && keys.size() > 0; i++) {
            BasketArticle b = getBasketItem(i);
            if (b == null)
                continue;

            for (Iterator<ArrayKey> iter = keys.iterator(); iter.hasNext(); ) {
                if (iter.next().equals(b.Key)) {
                    b.setQuantity(quantity);
                    iter.remove();
                }
            }
        }
    }

    void refreshErp(View v, BasketArticle b, boolean loadInformation) {
        // The hint views first show whatever ERP data is already cached for this quantity, before
        // the controller refreshes.
        setErpViews(v, b.article.getErpData(b.quantity));

        ErpController erp = refreshErp(appContext, v, b, loadInformation, androidAware);
        if (erp != null) {
            erp.setOnErpInformationRequest(onErpInformationRequest);
            // The loaded callback is registered only for refreshes that load data, so the
            // non-loading refresh posted by that callback does not trigger it again.
            erp.setOnErpDataLoaded(loadInformation ? onErpDataLoadedListener : null);
        }
    }

    F.Action2<ErpController, ErpData> onErpDataLoadedListener = new F.Action2<ErpController, ErpData>() {
        @Override
        public void perform(ErpController controller, ErpData data) {
            setLocationOrderButtonsEnabled();
            F.Actions.perform(onErpDataChanged, null);
            // The controller's container sits inside a swipe row; the row is looked up again so it
            // can be redrawn with the loaded data.
            SwipeRevealLayout swipeRevealLayout = Utils.getParentOfType(controller.getContainer(), SwipeRevealLayout.class);
            if (swipeRevealLayout != null) {
                BasketScreen.ItemBasket item = (BasketScreen.ItemBasket) getItem(swipeRevealLayout);
                if (item != null) {
                    swipeRevealLayout.post(() -> refreshErp(swipeRevealLayout, item.basketArticle, false));
                    // The hidden delete area is sized to the row's measured height after the load.
                    ViewGroup.LayoutParams params = swipeRevealLayout.findViewById(R.id.delete_layout).getLayoutParams();
                    params.height = swipeRevealLayout.getMeasuredHeight();
                    swipeRevealLayout.findViewById(R.id.delete_layout).setLayoutParams(params);
                }
            }
        }
    };

    static ErpController refreshErp(AppContext appContext, View view, BasketArticle basketArticle, boolean loadData, AndroidAware androidAware) {
        // The controller lives in the erpLayout view; rows without that view get no controller and
        // null is returned.
        ErpController erp = getErp(appContext, ViewHolder.getView(view, R.id.erpLayout), androidAware);
        if (erp != null) {
            // The request carries the article, its current quantity and its location id; loadData
            // decides whether the controller fetches data or only redraws.
            ErpLightIn in = ErpLightIn.fromArticle(basketArticle.article, basketArticle.getQuantity(), basketArticle.getLocationId());
            erp.refresh(in, loadData);
        }
        return erp;
    }

    static ErpController getErp(AppContext appContext, ViewGroup erpContainer, AndroidAware androidAware) {
        if (erpContainer != null) {
            // The controller is cached as a tag on its container, so a recycled view keeps reusing
            // one controller instead of creating a new one per bind.
            ErpController erpController = (ErpController) erpContainer.getTag(R.id.erpController);
            if (erpController == null) {
                erpController = new BasketErpController(appContext, erpContainer, androidAware);
                // Newly created controllers hide their info icon and clear the click listener on
                // the price area.
                erpController.infoIconVisibility = false;
                erpController.getContainer().findViewById(R.id.erpPrices).setOnClickListener(null);
                erpContainer.setTag(R.id.erpController, erpController);
            }
            return erpController;
        }
        return null;
    }

    /**
     * Generated articles and deposit articles count as disabled: no ripple in setupBasketItem and
     * the info icon is shown.
     */
    boolean isEnabled(BasketArticle basketArticle) {
        return !basketArticle.article.IsGenerated && !basketArticle.IsDepositArticle;
    }

    /**
     * Raw sums from getTotalPrices; any field may be null after a currency mismatch, or for
     * deposit when nothing contributed.
     */
    private static class TotalPrices {
        PriceValue purchasePrice, salesPrice, depositPrice;
    }

    /**
     * Display strings built by getTotalPricesTexts for the footers.
     */
    private static class TotalPricesTexts {
        String purchasePrice, salesPrice, depositPrice;
    }
}

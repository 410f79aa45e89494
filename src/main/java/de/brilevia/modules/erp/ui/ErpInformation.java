/*
 * Shows ERP details for one article, with a header and quantity picker above a list of prices,
 * stock locations, alternative articles and available quantities. When the header reports loaded
 * ERP data, it is stored in the state, the picker's step sizes are set from it and the list is
 * rebuilt. The quantity can change through the picker's buttons, the input's editor action or the
 * keyboard closing, and each of these runs onQuantityChanged, which drops the old data and
 * refreshes the header. Each keystroke is checked against the quantity division, and the buy
 * button is enabled only when that check passes and the keyboard is hidden. The state lives in a
 * Bundle, and the nested Fragment and Activity host the controller, starting it with the bundle
 * built by getWrapperBundle.
 */
package de.brilevia.modules.erp.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.data.TMA_State;
import de.brilevia.data.TecCatModule;
import de.brilevia.data.loader.ViewDataLoader;
import de.brilevia.enums.erp.EPriceCode;
import de.brilevia.modules.articleDetail.ui.ArticleDetailHeader;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.modules.erp.Helper;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.Item;
import de.brilevia.modules.erp.repository.data.Location;
import de.brilevia.modules.erp.repository.data.Price;
import de.brilevia.modules.erp.repository.data.Quantity;
import de.brilevia.object.Article;
import de.brilevia.repository.data.StockLocation;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.KeyboardEvents;
import de.brilevia.tools.Notify;
import de.brilevia.tools.TaggedListeners;
import de.brilevia.ui.activity.ControllerActivity;
import de.brilevia.ui.fragment.ControllerFragment;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareController;
import de.brilevia.ui.view.generic.Controller;
import de.brilevia.util.Utils;
import de.brilevia.view.ItemPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ErpInformation extends AndroidAwareController<ErpInformation.State>
{
    /**
     * Header that loads the ERP data, owns the buy button controller and provides the quantity
     * picker.
     */
    ArticleDetailHeader detailHeader;
    /**
     * The header's own picker, cast to ItemPicker, so step and range changes here affect the
     * header.
     */
    ItemPicker itemPicker;
    ErpInfoAdapter adapter;
    /**
     * Kept so onDestroy can unregister the same listener instance that was registered.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * Last known keyboard visibility; validate reads it to keep buying disabled while typing.
     */
    boolean keyboardVisible;

    public ErpInformation(AppContext appContext, ViewGroup container, Bundle savedInstanceState, AndroidAware androidAware)
    {
        super(appContext,container,savedInstanceState,State.class,androidAware);
        init();
    }

    /**
     * The layout must be wrapped into the container first, because every findViewById below
     * searches that container.
     */
    void init()
    {

        ViewDataLoader.wrapContainer(R.layout.erp_information, container, appContext);

        detailHeader = new ArticleDetailHeader(appContext, container.findViewById(R.id.article_detail_header),state.getKTypNr(),false,true,true,getAndroidAware());
        itemPicker = (ItemPicker) detailHeader.getItemPicker();
        adapter = new ErpInfoAdapter(getContext(),state.getKTypNr(),getAndroidAware());
        RecyclerView rv = container.findViewById(R.id.recyclerView);
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        // Quantities below 1 or above 100000 are outside the picker's range.
        itemPicker.setRange(1, 100000);

        initEventListeners();
    }

    void initEventListeners()
    {
        detailHeader.setOnErpDataLoaded(new F.Action<Article>()
        {
            @Override
            public void perform(Article article)
            {
                // ERP data is requested for the current quantity, because the data depends on it.
                state.data = article.getErpData(state.quantity);
                setItemPickerConstraints(state.data);
                showData();
            }
        });

        detailHeader.setOnAddArticleToBasket(new F.Action<Article>()
        {
            @Override
            public void perform(Article article)
            {
                // Adds the article with its quantity-1 ERP data, independent of the quantity
                // chosen in the picker.
                appContext.getEvents().addArticleToBasket(state.tmaState.addArticle(TecCatModule.ErpInformation,article,article.getErpData(1)));
            }
        });

        EditText input = itemPicker.findViewById(R.id.input);
        // The picker is stored as a tag on the input so the editor-action listener can get it back
        // from the TextView it receives.
        input.setTag(R.id.container_view, itemPicker);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The picker's current value is used as the fallback when the typed text is not a
                // number.
                int current = ((ItemPicker)v.getTag(R.id.container_view)).getCurrent();

                int newQty = F.defaultIfNull(F.toInteger(v.getText().toString()),current);
                state.quantity = newQty;
                onQuantityChanged();
                Utils.hideSoftKeyboard(getContext());
                return true;
            }
        });
        itemPicker.setOnChangeListener(new ItemPicker.OnChangedListener()
        {
            @Override
            public void onChanged(ItemPicker picker, int oldVal, int newVal)
            {
                state.quantity = newVal;
                onQuantityChanged();
            }
        });
        final EditText itemPickerEdit = itemPicker.findViewById(R.id.input);
        itemPickerEdit.addTextChangedListener(new TaggedListeners.SimpleTextWatcher<View>()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                super.onTextChanged(s, start, before, count);
                // Runs on every keystroke, so the warning icon and buy button follow the text
                // before it is committed.
                validate(F.toInteger(F.toString(s)));
            }
        });

        keyboardListener = KeyboardEvents.addOnKeyBoardVisibilityChangedEventListener(getContext(),new F.Action<Boolean>()
        {
            @Override
            public void perform(Boolean visible)
            {
                visible = F.defaultIfNull(visible,false);
                keyboardVisible = visible;

                detailHeader.getErpController().setBuyButtonEnabled(!visible);

                // Closing the keyboard commits the typed text as the quantity, so a value typed
                // without pressing the editor action still takes effect.
                if(!visible)
                {
                    Integer quantity = F.toInteger(F.toString(((EditText) itemPicker.findViewById(R.id.input)).getText()));
                    quantity = F.defaultIfNull(quantity,1);
                    state.quantity = quantity;
                    onQuantityChanged();
                }
            }
        });

        // A location row adds the article with the current data and quantity for that stock
        // location.
        adapter.setAddLocationToBasket(location ->
        {
            Notify.addToBasket(getContext());

            BasketModule.get(appContext)
                .getBasket()
                .add(
                        state.article    ,
                        state.data ,
                        state.quantity ,
                        location
                );
        });
        adapter.setOnAddAlternativeArticleToBasket(item ->
                appContext.getEvents().addAlternativeToBasket(state.tmaState.addAlternativeArticle(TecCatModule.ErpInformation,item.item,state.article,state.data)));
        // The list's own basket button forwards to the header's buy handling, so both buttons
        // behave the same.
        container.findViewById(R.id.toBasket).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                detailHeader.getErpController().onBuyButtonClick(v);
            }
        });

    }


    /**
     * A value is valid only when it is a multiple of the quantity division, e.g. division 4 with 8
     * typed is valid and with 6 typed leaves remainder 2, showing the warning icon and disabling
     * buying. With no ERP data loaded every value counts as valid. An unparseable value is
     * replaced by the picker's current value.
     */
    void validate(Integer value)
    {
        boolean valid = true;
        if(state.data!=null)
        {
            if(value==null)
            {
                value = itemPicker.getCurrent();
            }
            int div = state.data.getQuantityDivision();
            int mod = value%div;
            valid = mod==0;
        }

        F.setViewVisibility(Utils.ViewHolder.get(container,R.id.ic_validation),!valid);
        // While the keyboard is open, buying stays disabled whatever is typed.
        detailHeader.getErpController().setBuyButtonEnabled(valid && !keyboardVisible);

    }

    /**
     * Constraints are set from the old data before it is cleared, and clearing it makes validate
     * accept any value until new data is reported.
     */
    void onQuantityChanged()
    {
        setItemPickerConstraints(state.data);
        state.data = null;
        refresh();
    }

    /**
     * Sets the picker's steps so that stepping up lands on the next multiple of the division. With
     * division 5 and quantity 7 the remainder is 2 and the up step is 3, reaching 10. With
     * quantity 3 the up step is 2, reaching 5, and the down step is set to -5 + 3 = -2. Nothing
     * changes when there is no data.
     */
    void setItemPickerConstraints(ErpData data)
    {
        if(data!=null)
        {
            int qty = itemPicker.getCurrent();
            int div = state.data.getQuantityDivision();
            int mod = qty % div;
            itemPicker.setIncrementalStep(div - mod);
            if (qty < div)
            {
                itemPicker.setDecrementalStep(-1 * div + mod);
            } else
            {
                itemPicker.setDecrementalStep(F.defaultIfEquals(mod,0,div));
            }
        }
    }

    @Override
    public void refresh()
    {
        // state.quantity takes the value returned by ItemPicker.setCurrent rather than the value
        // that was requested.
        state.quantity = ItemPicker.setCurrent(itemPicker,state.quantity);
        detailHeader.refresh(state.article,state.quantity);
        // The basket button is only visible while the header's controller reports ERP data.
        F.setViewVisibility(Utils.ViewHolder.get(container,R.id.toBasket),detailHeader.getErpController().hasErpData);

    }


    /**
     * Rows are built in a fixed order of prices, locations, alternatives and quantities. Each
     * group has a heading row only when its source list is non-empty. Without data or an Item the
     * list is left as it was.
     */
    void showData()
    {
        if(state.data!=null && state.data.Item!=null)
        {
            List<ErpInfoAdapter.ErpItem> items = new ArrayList<>();
            addPrices(items,state.data.Item.Prices);
            addLocations(items, state.data.Item.Locations);
            addAlternativeArticles(items, state.data.Item.AlternativeItems);
            addQuantities(items,state.data.Item.Quantities);
            adapter.setItems(items,true);
        }
        F.setViewVisibility(Utils.ViewHolder.get(container,R.id.toBasket),detailHeader.getErpController().hasErpData);
    }

    void addPrices(List<ErpInfoAdapter.ErpItem> result,List<Price> prices)
    {
        if(F.isNullOrEmpty(prices)){ return; }

        result.add(new ErpInfoAdapter.LabelItem(getContext().getString(R.string.textPrices)));

        for(int i = 0;i<prices.size();i++)
        {
            Price p = prices.get(i);

            // The index i is passed along, so whether a price is shown may depend on its position
            // in the list.
            if(!Helper.showPriceInErpInfos(appContext, EPriceCode.get(p.PriceCode.shortValue()),i))
            {
                continue;
            }

            // Brutto prices are listed only when their currency code is "%".
            if( p.PriceCode.shortValue()==EPriceCode.brutto.getCode() && !"%".equals(p.CurrencyCode))
            {
                continue;
            }

            boolean description = !F.isNullOrEmpty(p.Description);
            boolean value = p.Value!=null? p.Value.doubleValue() != 0.0: false;
            boolean vat = p.VAT != null? p.VAT.doubleValue() != 0.0: false;

            // A price with no description and a value and VAT that are zero or missing gets no
            // row, e.g. value 0.0 with VAT null is dropped.
            if(description || value || vat)
            {
                result.add(new ErpInfoAdapter.PriceErpItem(p,description,value,vat));
            }
        }
    }

    void addLocations(List<ErpInfoAdapter.ErpItem> result, List<Location> locations)
    {
        if(F.isNullOrEmpty(locations)){ return; }

        result.add(new ErpInfoAdapter.LabelItem(getContext().getString(R.string.textStockLocations)));

        // Locations are only marked as belonging to the user when a multi-instance basket is
        // configured. Otherwise the map stays null and the && stops before any lookup.
        boolean showForLocation = appContext.getConfig().hasMultiInstanceBasket();
        // Keys are the Value field of each configured stock location, matched below against each
        // Location's Id.
        Map userStockLocations = showForLocation
                ? Utils.keyList(appContext.getConfig().getUserConfig().getStockLocations(),
                (StockLocation sl) -> sl.Value) :null;

        for(Location l : locations)
        {
            result.add(new ErpInfoAdapter.LocationErpItem(l,showForLocation && F.containsKey(userStockLocations,l.Id)));
        }


    }

    void addAlternativeArticles(List<ErpInfoAdapter.ErpItem> result, List<Item> articles)
    {
        if(F.isNullOrEmpty(articles)){ return; }

        result.add(new ErpInfoAdapter.LabelItem(getContext().getString(R.string.textAlternativeArticles)));

        for(Item a : articles)
        {
            result.add(new ErpInfoAdapter.AlternativeArticleErpItem(a));
        }
    }

    void addQuantities(List<ErpInfoAdapter.ErpItem> result, List<Quantity> quantities)
    {
        if(F.isNullOrEmpty(quantities)){ return; }

        // The heading is added before filtering, so it appears even if every entry is skipped.
        result.add(new ErpInfoAdapter.LabelItem(getContext().getString(R.string.textQuantityAvailable)));

        for(Quantity q : quantities)
        {
            if(q!=null && q.Value!=null)
            {
                result.add(new ErpInfoAdapter.QuantityErpItem(q));
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Both the keyboard listener and the header are released, because they hold on to this
        // screen.
        KeyboardEvents.removeOnKeyBoardVisibilityChangedEventListener(getContext(), keyboardListener);
        Controller.destroy(detailHeader);
    }

    public static class State extends Controller.ControllerState
    {
        /**
         * Bundle keys under which quantity, article and ERP data are saved. The TMA state is
         * written by TMA_State itself.
         */
        final static String QUANTITY_KEY = "QUANTITY_KEY";
        final static String ARTICLE_KEY = "ARTICLE_KEY";
        final static String DATA_KEY = "DATA_KEY";
        int quantity = 1;
        Article article;
        ErpData data;

        TMA_State tmaState;

        /**
         * Returns null when there is no TMA state or it has no type.
         */
        Integer getKTypNr()
        {
            return tmaState !=null && tmaState.type!=null
                    ?tmaState.type.getTypeNr()
                    :null;
        }
        @Override
        public void fromBundle(Bundle in)
        {
            // Defaults to 1 when the bundle holds no quantity.
            quantity = in.getInt(QUANTITY_KEY,1);
            article =in.getParcelable(ARTICLE_KEY);
            data =in.getParcelable(DATA_KEY);
            tmaState = TMA_State.fromBundle(in);
        }

        @Override
        public void toBundle(Bundle out)
        {
            out.putInt(QUANTITY_KEY, quantity);
            out.putParcelable(ARTICLE_KEY, article);
            out.putParcelable(DATA_KEY, data);

            TMA_State.toBundle(tmaState,out);
        }

    }

    public static class Fragment extends ControllerFragment<ErpInformation>
    {
        @Override
        protected ErpInformation createController(AppContext appContext, ViewGroup buildInContainer, Bundle savedInstanceState)
        {
            return new ErpInformation(appContext,buildInContainer, F.defaultIfNull(savedInstanceState ,getArguments()),getAndroidAware());
        }

        public static void start(Context context, Article article, Integer quantity, TMA_State tmaState)
        {
            startNewFragment(context,Fragment.class, ErpInformation.createFragmentWrapperBundle(context,article,quantity,tmaState),context.getResources().getString(R.string.textErpInfo));
        }
    }

    public static class Activity extends ControllerActivity<ErpInformation>
    {
        @Override
        protected ErpInformation createController(AppContext appContext, ViewGroup buildInContainer, Bundle savedInstanceState)
        {
            return new ErpInformation(appContext,buildInContainer, getBundle(savedInstanceState,getIntent()),getAndroidAware());
        }
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // Keeps the soft keyboard hidden when the window opens, so the keyboard listener does
            // not start with buying disabled.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        public static void start(Context context, Article article, Integer quantity, TMA_State tmaState)
        {
            show(context, ErpInformation.Activity.class,ErpInformation.getWrapperBundle(article,quantity,tmaState));
        }
    }

    /**
     * The same state bundle as for the activity, plus the fragment class name and title under the
     * keys read by the fragment wrapper.
     */
    public static Bundle createFragmentWrapperBundle(Context context,Article article, Integer quantity, TMA_State tmaState)
    {
        Bundle out = getWrapperBundle(article,quantity,tmaState);
        out.putString("fragmentClassKey", Fragment.class.getName());
        out.putString("title", context.getResources().getString(R.string.textErpInfo));
        return out;
    }
    /**
     * Builds the starting state. The article's ERP data is looked up only to read the quantity
     * division and is then reset on the article. With a division of 6, a requested quantity of 2
     * becomes max(2, 6) = 6, while 10 stays 10 because the quantity is only raised and never
     * rounded.
     */
    static Bundle getWrapperBundle(Article article, Integer quantity, TMA_State tmaState)
    {
        Bundle out = new Bundle();
        ErpInformation.State state = new ErpInformation.State();
        state.article = article;
        int minQty = F.defaultIfNull(quantity,1);
        ErpData data = article.getErpData(minQty);
        if(data!=null)
        {
            minQty = data.getQuantityDivision();
        }
        article.resetErpData();

        // the requested quantity is never below the article's quantity division
        state.quantity = F.defaultIfNull(quantity, minQty);
        state.quantity = Math.max(state.quantity, minQty);
        state.tmaState= tmaState;
        Controller.toBundle(state, out, ErpInformation.class);

        return out;
    }


}

/*
 * Shows ERP price and availability data for one article in a layout inflated into the given
 * container, and works out whether the article may go into a basket. Data arrives either through
 * erpLoader for an ErpLightIn request or from an Item converted in place, and both routes end in
 * display. display fills the price views, starts the availability icon load through bitmapLoader
 * and recomputes hasBasket. The no-argument refresh calls clean first, so views and erpData from
 * an earlier article are hidden or dropped before new data is shown. Basket and info clicks pass
 * erpLightIn's article and erpData on to basket modules or registered callbacks.
 */
package de.brilevia.modules.erp.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.data.AvailabilityManager;
import de.brilevia.enums.erp.EContextId;
import de.brilevia.enums.erp.EErpAvailabilityStatus;
import de.brilevia.enums.erp.EPriceCode;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.modules.basket.ui.DirectOrderFragment;
import de.brilevia.modules.erp.ErpModule;
import de.brilevia.modules.erp.Helper;
import de.brilevia.modules.erp.repository.ErpConverter;
import de.brilevia.modules.erp.repository.data.ErpData;
import de.brilevia.modules.erp.repository.data.ErpLightIn;
import de.brilevia.modules.erp.repository.data.Item;
import de.brilevia.modules.erp.repository.data.PriceValue;
import de.brilevia.modules.matthiesBasket.MatthiesBasketModule;
import de.brilevia.object.Article;
import de.brilevia.repository.DataLoader;
import de.brilevia.repository.IDataLoader;
import de.brilevia.repository.converters.ArticleConverter;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.ArrayKey;
import de.brilevia.tools.Notify;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareStatelessController;
import de.brilevia.util.Utils;

/**
 * Each instance owns the inflated views under container and fills them again on every refresh;
 * subclasses adjust it through the protected hooks showPromotionalPrice, showTotalPrices,
 * canLoadErpInformation and getContextId.
 */
public class ErpController extends AndroidAwareStatelessController {
    IDataLoader<ErpLightIn, ErpData> erpLoader;
    IDataLoader<String, Bitmap> bitmapLoader;
    F.Action2<Article, ErpData> onAddArticleToBasket;
    /**
     * Called after each asynchronous load with this controller and the resulting erpData, which
     * may be null or carry an exception.
     */
    F.Action2<ErpController, ErpData> onErpDataLoaded;

    /**
     * When false, display neither sets the prices background nor shows the info icon.
     */
    public boolean infoIconVisibility = true;

    protected ErpLightIn erpLightIn;
    boolean canAddToBasket;
    /**
     * Recomputed by both setBuyButtonVisibility overloads on every refresh path; buyButtonEnabled
     * does not feed into it.
     */
    public boolean hasBasket;
    boolean buyButtonEnabled = true;
    public boolean hasErpData;
    /**
     * Set by refresh(ErpLightIn, boolean) and returned to erpLoader by the second callback in
     * loadErpData.
     */
    boolean canDownload;
    /**
     * Taken once from isAutoPartner in the constructor; the deposit hint also needs a non-null
     * DepositPrice.
     */
    boolean showDepositPriceHint;

    /**
     * Reset to null by clean and replaced in display, even when the result is an error.
     */
    ErpData erpData;
    Integer kTypNr;

    /**
     * Once set, it takes precedence in refresh() over any ErpLightIn; it is only assigned in
     * refresh(Item) and never reset to null here.
     */
    Item item;

    /**
     * Delegates with canAddToBasket true and price-list matching off, then marks ERP actions as
     * handled, which keeps erp_info_icon hidden in display; init has already run inside the
     * delegated call.
     */
    public ErpController(AppContext appContext, ViewGroup container, Integer kTypNr, AndroidAware androidAware){
        this(appContext, container, kTypNr, true, false /* match with artikel preisliste */, androidAware);

        erpActionsHandled = true;
    }
    /**
     * getContextId is called here, so a subclass override runs before the subclass's own
     * constructor body and must not depend on its fields.
     */
    public ErpController(AppContext appContext, ViewGroup container, Integer kTypNr, boolean canAddToBasket, boolean matchWithArtikelPreisliste, AndroidAware androidAware){
        super(appContext, container, androidAware);

        this.kTypNr = kTypNr;
        this.canAddToBasket = canAddToBasket;
        this.erpLoader = appContext.getModule(ErpModule.class).getErpDataLoader(getContextId(), matchWithArtikelPreisliste);
        this.bitmapLoader = appContext.getBitmapDataLoader();

        this.showDepositPriceHint = appContext.getRights().isAutoPartner();

        // Must run after the fields above are set, because it inflates the layout that every later
        // lookup through container relies on.
        init();
    }

    public void setOnAddArticleToBasket(F.Action2<Article, ErpData> onAddArticleToBasket){
        this.onAddArticleToBasket = onAddArticleToBasket;
    }

    public void setOnErpDataLoaded(F.Action2<ErpController, ErpData> onErpDataLoaded){
        this.onErpDataLoaded = onErpDataLoaded;
    }

    public void setOnErpInformationRequest(F.Action3<Article, ErpData, Integer> onErpInformationRequest){
        this.onErpInformationRequest = onErpInformationRequest;
    }

    F.Action3<Article, ErpData, Integer> onErpInformationRequest;
    /**
     * True only when the four-argument constructor is used.
     */
    boolean erpActionsHandled;

    void init(){
        // Attaches to container, so every view below is found by id within container.
        LayoutInflater.from(getContext()).inflate(R.layout.erp_layout, container, true);

        TextView promotion = Utils.ViewHolder.get(container, R.id.promotion);
        // Both promotion views are struck through, showing the promotional price as the
        // crossed-out value.
        promotion.setPaintFlags(promotion.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );

        TextView totalPromotion = Utils.ViewHolder.get(container, R.id.total_promotion);
        totalPromotion.setPaintFlags(promotion.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );

        Helper.setPriceHighlights(appContext,
                Utils.ViewHolder.get(container, R.id.netto), Utils.ViewHolder.get(container, R.id.brutto));
        Helper.setPriceHighlights(appContext,
                Utils.ViewHolder.get(container, R.id.total_netto), Utils.ViewHolder.get(container, R.id.total_brutto));

        initEventListeners();
    }

    void initEventListeners(){
        // previousConfig is captured when the observer is created, so only a change in price
        // filter or currency sample seen at a later resume triggers refresh.
        getAndroidAware().getLifecycle().addObserver(new LifecycleObserver() {
            ArrayKey previousConfig;
            {
                previousConfig = getConfigKey(appContext);
            }
            private ArrayKey getConfigKey(AppContext context){
                // For example, changing the default currency changes the formatter sample, the
                // keys differ, and the next ON_RESUME reloads the prices.
                return ArrayKey.create(
                        context.getConfig().getAppConfig().getPriceFilter(),
                        context.getCurrencyFormatter().getSample(context.getConfig().getDefaultCurrencyCode())
                );
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume(){
                ArrayKey config = getConfigKey(appContext);
                if(!config.equals(previousConfig)){
                    previousConfig = config;
                    refresh();
                }
            }

        });

        // The description is stored as a tag under R.id.title by setAvailability; the handler
        // returns true and consumes the long click even when no description is set.
        Utils.ViewHolder.get(container, R.id.verfuegbar_image).setOnLongClickListener((view) -> {
            String availDescription = (String)view.getTag(R.id.title);

            if(availDescription != null){
                Toast.makeText(view.getContext(), availDescription, Toast.LENGTH_SHORT).show();
            }
            return true;
        });
    }



    public void refresh(ErpLightIn erpLightInfo){
        refresh(erpLightInfo, true);
    }

    public void refresh(ErpLightIn erpLightInfo, boolean canDownloadAutomatically){
        this.erpLightIn = erpLightInfo;
        this.canDownload = canDownloadAutomatically;
        // Cleared here so callers can tell that data for the new request has not arrived; only
        // display sets it back to true.
        hasErpData = false;
        refresh();
    }

    public void refresh(Item item){
        this.item = item;

        // Builds the request locally with quantity 1 and converts the Item directly, so no loader
        // or progress bar is involved.
        this.erpLightIn = ErpLightIn.fromArticle(ArticleConverter.convert(item), 1);
        display(new F.AsyncResult<>(ErpConverter.convertErpData(item)), erpLightIn);
    }

    /**
     * Order matters: an Item wins, then an allowed ERP load, otherwise hasBasket is decided from
     * rights for the request alone with no prices shown.
     */
    @Override
    public void refresh() {
        clean();

        if(this.item != null)
            refresh(this.item);
        else if(canLoadErpInformation(erpLightIn))
            loadErpData();
        else
            setBuyButtonVisibility(this.erpLightIn);
    }

    void display(F.AsyncResult<ErpData> result, ErpLightIn dataHolder){
        erpData = result.Data;

        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.divider), true);

        // An error is either an exception on the async result or one carried by the returned data;
        // both show the error icon and leave hasErpData false.
        if (result.Exception != null || (result.Data != null && result.Data.Exception != null)) {
            showError();
        } else {
            if(infoIconVisibility)
                Utils.ViewHolder.get(container, R.id.erpPrices).setBackgroundResource(R.drawable.erp_prices_background);
            // The info icon is visible only when ERP actions are not handled by the caller and
            // info icons are enabled.
            F.setViewVisibility(Utils.ViewHolder.get(container, R.id.erp_info_icon), !erpActionsHandled && infoIconVisibility);

            // Quantity falls back to 1 when there is no request or its Quantity is null; it only
            // affects the total price views.
            int quantity = dataHolder != null ? F.defaultIfNull(dataHolder.Quantity, 1) : 1;
            setPrices(quantity);
            setAvailability();

            hasErpData = true;
        }

        // Runs on success and on error, so blocked or price-less data still updates hasBasket.
        setBuyButtonVisibility(result.Data);
    }

    void showError(){
        ImageView imageView = Utils.ViewHolder.get(this.container, R.id.verfuegbar_image);
        F.setViewVisibility(imageView, true);

        Bitmap errorImage = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.erp_error);
        imageView.setImageBitmap(errorImage);
    }

    protected boolean showPromotionalPrice(){
        return true;
    }

    protected boolean showTotalPrices(){
        return false;
    }

    /**
     * Each price is shown only when Helper.showPrice allows its price code; views for skipped or
     * empty prices stay hidden from clean.
     */
    void setPrices(int quantity){
        if(erpData == null) return;

        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.depositPriceHint),showDepositPriceHint && erpData.DepositPrice!=null);

        boolean showPromotionPrice = Helper.showPrice(appContext, PriceValue.getPriceCode(erpData.PromotionPrice));
        if(showPromotionPrice){
             // Passing null makes showPrice return early, so subclasses returning false keep the
             // promotion view hidden.
             PriceValue promotionPrice = showPromotionalPrice() ? erpData.PromotionPrice : null;
             showPrice(Utils.ViewHolder.get(container, R.id.promotion),promotionPrice);
        }

        // Purchase
        boolean showPurchasePrice = Helper.showPrice(appContext, PriceValue.getPriceCode(erpData.PurchasePrice));
        // Primary text color when totals are shown, so the unit prices are not highlighted,
        // otherwise the highlight color.
        int priceColor = showTotalPrices() ? getContext().getResources().getColor(R.color.facelift_primaryTextColor) : getContext().getResources().getColor(R.color.facelift_textHighlightColor);
        if(showPurchasePrice){
            TextView textView = Utils.ViewHolder.get(container, R.id.netto);
            textView.setTextColor(priceColor);
            showPrice(textView, erpData.PurchasePrice);
        }

        // Sales
        boolean showSalesPrice = Helper.showPrice(appContext, PriceValue.getPriceCode(erpData.SalesPrice));
        if(showSalesPrice){
            TextView textView = Utils.ViewHolder.get(container, R.id.brutto);
            textView.setTextColor(priceColor);
            showPrice(textView, erpData.SalesPrice);
        }

        if(showDiscount(PriceValue.getPriceCode(erpData.DiscountPrice))){
            TextView textView = Utils.ViewHolder.get(container, R.id.discount);
            textView.setTextColor(priceColor);
            showPrice(textView, erpData.DiscountPrice);
        }


        // Unit prices are finished here; the total views are filled only for subclasses returning
        // true from showTotalPrices.
        if(!showTotalPrices()) return;

        if(showPromotionPrice){
            PriceValue promotionPrice = showPromotionalPrice() ? erpData.PromotionPrice : null;
            showPrice(Utils.ViewHolder.get(container, R.id.total_promotion),promotionPrice, quantity);
        }
        // Total purchase price also requires the client config flag, unlike the promotion and
        // sales totals.
        if(showPurchasePrice && appContext.getConfig().getClientConfig().showTotalPurchasePrices()){
            showPrice(Utils.ViewHolder.get(container, R.id.total_netto), erpData.PurchasePrice, quantity);
        }
        if(showSalesPrice){
            showPrice(Utils.ViewHolder.get(container, R.id.total_brutto), erpData.SalesPrice, quantity);
        }
    }

    private boolean showDiscount(EPriceCode priceCode){
        // The discount appears only as a percentage (Currency "%") and only when the discount's
        // price code is brutto.
        return Helper.showPrice(appContext, PriceValue.getPriceCode(erpData.DiscountPrice)) && erpData.DiscountPrice!=null && "%".equals(erpData.DiscountPrice.Currency) && priceCode == EPriceCode.brutto;
    }

    void showPrice(TextView textView, PriceValue priceValue){
        // Using BatchSize as quantity makes the scaling factor 1, so the value is shown as given
        // for its batch.
        showPrice(textView, priceValue, priceValue != null ? priceValue.BatchSize : 1);
    }
    void showPrice(TextView textView, PriceValue priceValue, int quantity) {
        if (PriceValue.isNullOrEmpty(priceValue)) return;

        F.setViewVisibility(textView, true);

        Double value = priceValue.Value;
        if (value != null) {
            // Scales from batch price to the requested quantity, e.g. Value 12.0, BatchSize 4,
            // quantity 10 gives 12.0 × 10 / 4.0 = 30.0.
            value *= (quantity / (double)priceValue.BatchSize);
        }

        String price = appContext.getCurrencyFormatter().format(value, priceValue.Currency);

        textView.setText(price);
    }

    void setAvailability(){
        // Cleared before the null check so a long click never shows the previous article's
        // description.
        Utils.ViewHolder.get(container, R.id.verfuegbar_image).setTag(R.id.title, null);

        if(erpData == null) return;

        Utils.ViewHolder.get(container, R.id.verfuegbar_image).setTag(R.id.title, erpData.AvailDescription);

        bitmapLoader.load(erpData.AvailIconUrl,
                result -> {
                    F.setViewVisibility(Utils.ViewHolder.get(container, R.id.progressbar), false);
                    ImageView imageView = Utils.ViewHolder.get(container, R.id.verfuegbar_image);
                    F.setViewVisibility(imageView, true);
                    Bitmap image = result.Data;

                    // Without a downloaded icon, a bitmap for the availability status is used; if
                    // erpData has been cleared in the meantime, the unbekannt status is used.
                    if(image == null){
                        EErpAvailabilityStatus status = EErpAvailabilityStatus.unbekannt;
                        if(erpData != null){
                            status = erpData.Availability;
                        }
                        image = new AvailabilityManager(getContext()).get(status);
                    }

                    imageView.setImageBitmap(image);
                },
                error -> {
                    // The second callback only shows the progress bar; the first hides it again
                    // when a result arrives.
                    F.setViewVisibility(Utils.ViewHolder.get(container, R.id.progressbar), true);
                });
    }

    public void setBuyButtonEnabled(boolean enabled){
        buyButtonEnabled = enabled;
    }

    void setBuyButtonVisibility(ErpData erpData){
        boolean hasPrice = erpData != null && erpData.hasDisplayPrices();
        // Example: canAddToBasket true with no display prices gives hasBasket only if rights allow
        // adding without prices; a blocked-from-order article then forces false.
        hasBasket = (canAddToBasket && (hasPrice || appContext.getRights().canAddToBasketWithoutPrices()));

        if(hasBasket && erpData != null && erpData.IsBlockedFromOrder()){
            hasBasket = false;
        }
    }

    void setBuyButtonVisibility(ErpLightIn lightIn){
        // Used when no ERP load is possible, so the decision rests on rights for the request
        // alone.
        hasBasket = (
                canAddToBasket &&
                        appContext.getRights().canAddToBasketWithoutPrices(lightIn));
    }

    public void onBuyButtonClick(View v) {
        // erpLightIn must already be set by a refresh, since both branches read its article.
        if(!buyButtonEnabled) return;
        if(appContext.getRights().isMatthies()) {
            MatthiesBasketModule matthiesBasket = appContext.getModule(MatthiesBasketModule.class);
            // This path uses quantity 1 when none is given and does not pass erpData.
            matthiesBasket.add(
                    erpLightIn.article,
                    kTypNr,
                    F.defaultIfNull(erpLightIn.Quantity, Integer.valueOf(1)),
                    container
            );
        }
        else {
            BasketModule basketModule = BasketModule.get(appContext);
            // erpData may be null here when no ERP data was loaded; Quantity is passed unchanged.
            basketModule.getBasket().add(
                    erpLightIn.article,
                    erpData,
                    erpLightIn.Quantity
            );

            F.Actions.perform(onAddArticleToBasket, erpLightIn.article, erpData);

         // After the article is added, either a direct order dialog or a plain add-to-basket
         // notification is shown, never both.
         if(appContext.getConfig().getClientConfig().getDirectOrder()){
                new DirectOrderFragment().show(Utils.getFragmentManager(getContext(), v),"directorder_fragment");
            }
            else{
                Notify.addToBasket(getContext());
            }

        }
    }

    public void onErpInfoClick(View v){
        // No request is made without loaded data that carries an Item.
        if(erpData == null || erpData.Item ==  null) return;

        if(onErpInformationRequest != null) {
             onErpInformationRequest.perform(erpLightIn.article, erpData, erpLightIn.Quantity);
        }
    }

    protected void clean(){
        erpData = null;

        // Cancelling the icon load stops a late result from drawing into views reused for the next
        // article; erpLoader is only cancelled in onDestroy.
        DataLoader.cancel(bitmapLoader);
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.progressbar), false);
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.verfuegbar_image), false);
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.divider), false);
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.depositPriceHint), false);

        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.promotion), false);
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.netto), false);
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.brutto), false);
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.discount), false);

        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.total_promotion), false);
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.total_netto), false);
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.total_brutto), false);

        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.additional_actions), false);
    }


    /**
     * Hook that decides in refresh() whether an ERP load is started.
     */
    protected boolean canLoadErpInformation(ErpLightIn dataHolder){
        return appContext.getRights().canLoadErpInformation(dataHolder);
    }

    protected EContextId getContextId(){
        return EContextId.ContextID_2;
    }

    private void loadErpData(){
        // The result is displayed against the current erpLightIn, then onErpDataLoaded receives
        // the erpData that display stored.
        erpLoader.load(erpLightIn, result -> {
                    F.setViewVisibility(Utils.ViewHolder.get(container, R.id.progressbar), false);
                    display(result, erpLightIn);
                    F.Actions.perform(onErpDataLoaded, ErpController.this, erpData);
                },
                v -> {
                    F.setViewVisibility(Utils.ViewHolder.get(container, R.id.progressbar), true);
                    // The loader gets canDownload back, as set by the last refresh(ErpLightIn,
                    // boolean).
                    return canDownload;
                }
        );
    }

    @Override
    protected void onDestroy() {
        DataLoader.cancel(erpLoader);
        DataLoader.cancel(bitmapLoader);

        onAddArticleToBasket = null;
        onErpDataLoaded = null;
    }

    public void prepareForAlternativeArticleView(){
        // configure total price layout size
        float totalPriceSize = getContext().getResources().getDimension(R.dimen.facelift_total_price_size);
        // setPrices sets the net and gross colors again whenever those prices are shown, so for
        // subclasses showing totals this color is replaced.
        int pressedPriceColor = getContext().getResources().getColor(R.color.facelift_textHighlightColor);

        ((TextView)Utils.ViewHolder.get(container, R.id.promotion)).setTextSize(TypedValue.COMPLEX_UNIT_PX, totalPriceSize);

        TextView nettoTextView = Utils.ViewHolder.get(container, R.id.netto);
        nettoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, totalPriceSize);
        nettoTextView.setTextColor(pressedPriceColor);

        TextView bruttoTextView = Utils.ViewHolder.get(container, R.id.brutto);
        bruttoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, totalPriceSize);
        bruttoTextView.setTextColor(pressedPriceColor);

        // hide total prices layout
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.total_prices), false);
    }

}

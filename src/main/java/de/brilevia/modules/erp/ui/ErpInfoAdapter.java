/*
 * Turns a list of ERP rows into views: getItemViewType maps each item's class to a view type,
 * createView inflates the matching layout, and setupView fills a title, value and extra text per
 * row. Label rows use a header layout, while price, location and quantity rows share one info
 * layout. Alternative-article rows get their own layout with an embedded ErpController, created
 * once per view and kept in the view's tag so each bind can refresh it. Basket clicks go to the
 * callbacks given to the two setters, which are read when the click happens.
 */
package de.brilevia.modules.erp.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.brilevia.core.F;
import de.brilevia.data.adapter.generic.TecCat_RecyclerViewAdapter;
import de.brilevia.modules.erp.repository.data.Item;
import de.brilevia.modules.erp.repository.data.Location;
import de.brilevia.modules.erp.repository.data.Price;
import de.brilevia.modules.erp.repository.data.Quantity;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.view.generic.AndroidAware;

/** The rows of the ERP information screen: section labels, prices, stock locations, alternative articles, quantities. */
public class ErpInfoAdapter extends TecCat_RecyclerViewAdapter<ErpInfoAdapter.ErpItem>
{
    /**
     * The types are numbered above the base adapter's highest type so they never clash with it; if
     * getMaxViewType() returned 3, LABEL would be 4 and QUANTITY 8.
     */
    private final int LABEL = getMaxViewType() + 1, PRICE = getMaxViewType() + 2, LOCATION = getMaxViewType() + 3,
            ALTERNATIVE = getMaxViewType() + 4, QUANTITY = getMaxViewType() + 5;

    /**
     * Handed to the ErpController of every alternative-article row.
     */
    private final Integer kTypNr;
    private final AndroidAware androidAware;
    /**
     * Read by the location rows' click listeners when the click happens, so setting it after rows
     * were bound still takes effect.
     */
    private F.Action<Location> addLocationToBasket;
    private F.Action<AlternativeArticleErpItem> onAddAlternativeArticleToBasket;

    public ErpInfoAdapter(Context context, Integer kTypNr, AndroidAware androidAware)
    {
        super(context);
        this.kTypNr = kTypNr;
        this.androidAware = androidAware;
    }

    public void setAddLocationToBasket(F.Action<Location> addLocationToBasket)
    {
        this.addLocationToBasket = addLocationToBasket;
    }

    /** Called after an alternative article was added to the basket. */
    public void setOnAddAlternativeArticleToBasket(F.Action<AlternativeArticleErpItem> onAddAlternativeArticleToBasket)
    {
        this.onAddAlternativeArticleToBasket = onAddAlternativeArticleToBasket;
    }

    /**
     * Items are tested in this order, and anything that is none of the four subclasses, such as a
     * LabelItem, gets the LABEL type.
     */
    @Override
    public int getItemViewType(int position, ErpItem item)
    {
        return item instanceof PriceErpItem ? PRICE : item instanceof LocationErpItem ? LOCATION
                : item instanceof AlternativeArticleErpItem ? ALTERNATIVE : item instanceof QuantityErpItem ? QUANTITY : LABEL;
    }

    /**
     * The alternative row's click listener reads its item from the button's tag rather than
     * capturing it, because the same view is rebound to other positions; the controller's buy runs
     * before the callback is told.
     */
    @Override
    protected View createView(ViewGroup parent, int viewType)
    {
        if (viewType == LABEL)
            return inflater.inflate(R.layout.facelift_header_item, parent, false);
        if (viewType != ALTERNATIVE)
            return inflater.inflate(R.layout.erp_info_item, parent, false);
        View view = inflater.inflate(R.layout.erp_info_alternative_item, parent, false);
        // Stored under the view's tag so setupView can refresh it with whichever article the view
        // is bound to.
        ErpController erp = new ErpController(getAppContext(), view.findViewById(R.id.erpLayout), kTypNr, androidAware);
        view.setTag(R.id.erpController, erp);
        view.findViewById(R.id.toBasket).setOnClickListener(v ->
        {
            erp.onBuyButtonClick(v);
            F.Actions.perform(onAddAlternativeArticleToBasket, (AlternativeArticleErpItem) v.getTag(R.id.item));
        });
        return view;
    }

    @Override
    protected void setupView(ViewHolder holder, int position, ErpItem item)
    {
        // In label rows only the title is written; the other two look-ups are not used there.
        TextView title = holder.getView(R.id.title), value = holder.getView(R.id.text), extra = holder.getView(R.id.service);
        if (item instanceof LabelItem)
            title.setText(((LabelItem) item).text);
        else if (item instanceof PriceErpItem)
        {
            PriceErpItem p = (PriceErpItem) item;
            // Each flag blanks its text when false, which also clears text left over from an
            // earlier row in a recycled view.
            title.setText(p.hasDescription ? p.price.Description : null);
            value.setText(p.hasValue ? getAppContext().getCurrencyFormatter().format(p.price.Value, p.price.CurrencyCode) : null);
            // The VAT column shows the rate followed by " % " and the localized VAT label.
            extra.setText(p.hasVat ? p.price.VAT + " % " + context.getString(R.string.textVAT) : null);
        }
        else if (item instanceof LocationErpItem)
        {
            LocationErpItem l = (LocationErpItem) item;
            // Falls back to the location's Id when the Name is null or empty.
            title.setText(F.defaultIfNullOrEmpty(l.location.Name, l.location.Id));
            // The quantity is cut to a whole number, so 2.7 shows as "2".
            value.setText(l.location.Quantity != null ? String.valueOf(l.location.Quantity.intValue()) : null);
            extra.setText(l.isUserLocation ? context.getString(R.string.textYourStockLocation) : null);
            View toBasket = holder.getView(R.id.toBasket);
            // Shown explicitly because a recycled view may have had the button hidden by the last
            // step of a previous bind.
            F.setViewVisibility(toBasket, true);
            // The listener is replaced on every bind so it captures this row's location.
            toBasket.setOnClickListener(v -> F.Actions.perform(addLocationToBasket, l.location));
        }
        else if (item instanceof QuantityErpItem)
        {
            Quantity q = ((QuantityErpItem) item).quantity;
            title.setText(q.Description);
            // Cut to a whole number as for locations.
            value.setText(String.valueOf(q.Value.intValue()));
            extra.setText(null);
        }
        else
        {
            Item alternative = ((AlternativeArticleErpItem) item).item;
            title.setText(alternative.ArticleNumber + " " + F.defaultIfNull(alternative.Description, ""));
            value.setText(alternative.SupplierName);
            // Lets the click listener set up in createView know which alternative was bought.
            holder.getView(R.id.toBasket).setTag(R.id.item, item);
            ((ErpController) holder.itemView.getTag(R.id.erpController)).refresh(alternative);
        }
        // Rows that do not use the basket button hide it; the null check skips layouts where the
        // look-up finds no button.
        if (!(item instanceof LocationErpItem) && !(item instanceof AlternativeArticleErpItem) && holder.getView(R.id.toBasket) != null)
            F.setViewVisibility(holder.getView(R.id.toBasket), false);
    }

    /**
     * Common base of all row items; its subclass decides the view type and how the row is filled.
     */
    public static class ErpItem
    {
    }

    public static class LabelItem extends ErpItem
    {
        final String text;

        public LabelItem(String text)
        {
            this.text = text;
        }
    }

    public static class PriceErpItem extends ErpItem
    {
        final Price price;
        /**
         * Each flag decides whether its column (description, formatted value, VAT rate) is shown
         * or left blank.
         */
        final boolean hasDescription, hasValue, hasVat;

        public PriceErpItem(Price price, boolean hasDescription, boolean hasValue, boolean hasVat)
        {
            this.price = price;
            this.hasDescription = hasDescription;
            this.hasValue = hasValue;
            this.hasVat = hasVat;
        }
    }

    public static class LocationErpItem extends ErpItem
    {
        final Location location;
        /** One of the user's own stock locations. */
        final boolean isUserLocation;

        public LocationErpItem(Location location, boolean isUserLocation)
        {
            this.location = location;
            this.isUserLocation = isUserLocation;
        }
    }

    public static class AlternativeArticleErpItem extends ErpItem
    {
        public final Item item;

        public AlternativeArticleErpItem(Item item)
        {
            this.item = item;
        }
    }

    public static class QuantityErpItem extends ErpItem
    {
        final Quantity quantity;

        public QuantityErpItem(Quantity quantity)
        {
            this.quantity = quantity;
        }
    }
}

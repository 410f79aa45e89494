/*
 * Builds the article header inside the given container and ties it to an ErpController that it
 * creates and owns. The constructor inflates the layout, creates the ERP widget and relays its two
 * callbacks to the listeners the screen sets later. refresh(article, quantity) fills the texts and
 * the thumbnail, hides the buy button and starts the ERP load. The load's callback shows the
 * button again only when showBuyButton is set and the controller reports a basket. The no-argument
 * refresh repeats this with the last article and the picker's current quantity.
 */
package de.brilevia.modules.articleDetail.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.modules.erp.repository.data.ErpLightIn;
import de.brilevia.modules.erp.ui.ErpController;
import de.brilevia.object.Article;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.ImageLoader;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareStatelessController;
import de.brilevia.ui.view.generic.Controller;
import de.brilevia.view.ItemPicker;

/** The head of the article screens: thumbnail, numbers and name, a quantity picker and the ERP widget with its buy button. */
public class ArticleDetailHeader extends AndroidAwareStatelessController
{
    private final ErpController erpController;
    private final ItemPicker itemPicker;
    private final boolean showBuyButton;
    /**
     * The article of the last refresh(Article, int); null until then, which makes the no-argument
     * refresh do nothing.
     */
    private Article article;
    /**
     * Set by the screen; both may stay null, and they are invoked through F.Actions.perform.
     */
    private F.Action<Article> onErpDataLoaded, onAddArticleToBasket;

    /**
     * showBuyButton: the header's own buy button (hidden where the screen has its own); canAddToBasket and
     * matchWithPriceList go to the ERP widget.
     */
    public ArticleDetailHeader(AppContext appContext, View container, Integer kTypNr, boolean showBuyButton, boolean canAddToBasket, boolean matchWithPriceList, AndroidAware androidAware)
    {
        super(appContext, (ViewGroup) container, androidAware);
        this.showBuyButton = showBuyButton;
        // attachToRoot is true, so the header's views become children of the container; every
        // findViewById below depends on this running first.
        LayoutInflater.from(getContext()).inflate(R.layout.article_detail_header, this.container, true);
        itemPicker = container.findViewById(R.id.itemPicker);
        erpController = new ErpController(appContext, container.findViewById(R.id.erpLayout), kTypNr, canAddToBasket, matchWithPriceList, androidAware);
        erpController.setOnErpDataLoaded((controller, data) ->
        {
            // Both conditions are needed: refresh hides the button, and it only reappears here
            // once ERP data has arrived.
            F.setViewVisibility(container.findViewById(R.id.buyButton), showBuyButton && controller.hasBasket);
            // Passes the article held when the data arrives, which is the last one given to
            // refresh.
            F.Actions.perform(onErpDataLoaded, article);
        });
        // Forwards the value the ERP controller reports as added; the data argument is dropped.
        erpController.setOnAddArticleToBasket((added, data) -> F.Actions.perform(onAddArticleToBasket, added));
        // The click is handled by the ERP controller, not by the header.
        container.findViewById(R.id.buyButton).setOnClickListener(erpController::onBuyButtonClick);
    }

    public View getItemPicker()
    {
        return itemPicker;
    }

    public ErpController getErpController()
    {
        return erpController;
    }

    public void setOnErpDataLoaded(F.Action<Article> onErpDataLoaded)
    {
        this.onErpDataLoaded = onErpDataLoaded;
    }

    public void setOnAddArticleToBasket(F.Action<Article> onAddArticleToBasket)
    {
        this.onAddArticleToBasket = onAddArticleToBasket;
    }

    /** Shows the article and loads its ERP data for the quantity. */
    public void refresh(Article article, int quantity)
    {
        this.article = article;
        ((TextView) container.findViewById(R.id.topText)).setText(article.EArtNr);
        ((TextView) container.findViewById(R.id.middleText)).setText(article.ArtBez);
        ((TextView) container.findViewById(R.id.bottomText)).setText(article.EinspBez);
        ImageLoader.load(article.Thumb, (ImageView) container.findViewById(R.id.image), R.drawable.not_found);
        // Stays hidden until the ERP callback in the constructor decides whether the button is
        // shown.
        F.setViewVisibility(container.findViewById(R.id.buyButton), false);
        // The picker is set to the requested quantity, so a later no-argument refresh reloads with
        // whatever quantity the user picks from here on.
        ItemPicker.setCurrent(itemPicker, quantity);
        erpController.refresh(ErpLightIn.fromArticle(article, quantity), true);
    }

    @Override
    public void refresh()
    {
        if (article != null)
            refresh(article, itemPicker.getCurrent());
    }

    @Override
    protected void onDestroy()
    {
        // The header created this controller, so it releases it as well.
        Controller.destroy(erpController);
    }
}

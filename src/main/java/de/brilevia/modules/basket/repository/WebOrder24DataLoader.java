package de.brilevia.modules.basket.repository;

import de.brilevia.object.BasketArticle;

import java.util.List;

/** Order mode "24": the ERP's web-order form for the positions. */
public class WebOrder24DataLoader extends SendOrderDataLoader
{
    public WebOrder24DataLoader(List<BasketArticle> positions)
    {
        // There are no order options; "24" is sent as OrderMode.
        super("Basket.GetWebOrder", "24", positions, null);
    }
}

package de.brilevia.modules.basket.repository;

import de.brilevia.object.BasketArticle;

import java.util.List;

/** Order mode "10": the ERP's web-order form for the positions. */
public class WebOrder10DataLoader extends SendOrderDataLoader
{
    public WebOrder10DataLoader(List<BasketArticle> positions)
    {
        // There are no order options; "10" is sent as OrderMode.
        super("Basket.GetWebOrder", "10", positions, null);
    }
}

/*
 * Body of the order call: SendOrderDataLoader sends it as "Request", and web orders give null
 * Options.
 */
package de.brilevia.modules.basket.repository.data;

import de.brilevia.object.BasketArticle;

import java.util.List;

/** An order: the positions and the options. */
public class SendOrderRequest
{
    public List<BasketArticle> Items;
    public OrderOptions Options;

    public SendOrderRequest(List<BasketArticle> items, OrderOptions options)
    {
        Items = items;
        Options = options;
    }
}

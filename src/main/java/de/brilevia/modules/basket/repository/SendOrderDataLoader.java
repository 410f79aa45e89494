package de.brilevia.modules.basket.repository;

import android.os.Handler;

import de.brilevia.modules.basket.Basket;
import de.brilevia.modules.basket.repository.data.OrderOptions;
import de.brilevia.modules.basket.repository.data.SendOrderRequest;
import de.brilevia.modules.basket.repository.data.SendOrderResponse;
import de.brilevia.ws.ServiceCall;
import de.brilevia.object.BasketArticle;
import de.brilevia.repository.DataLoader;

import java.util.List;

/** Sends the positions as an order to the ERP; a refused order fails with the ERP's message. */
public class SendOrderDataLoader extends DataLoader<Void, SendOrderResponse>
{
    private final String method, orderMode;
    private final SendOrderRequest request;

    public SendOrderDataLoader(List<BasketArticle> positions, OrderOptions options)
    {
        // A plain order sends no order mode.
        this("Basket.SendOrder", null, positions, options);
    }

    /** A web order of the order mode: the reply carries the address and form data of the ERP's order page. */
    SendOrderDataLoader(String method, String orderMode, List<BasketArticle> positions, OrderOptions options)
    {
        this.method = method;
        this.orderMode = orderMode;
        // The request holds the given positions list itself.
        request = new SendOrderRequest(positions, options);
    }

    @Override
    protected SendOrderResponse run(Handler handler, Void input) throws Exception
    {
        // OrderMode is sent even when null. Needs Basket.get() to return a basket, for its service
        // URL.
        return new ServiceCall<SendOrderResponse>(method, SendOrderResponse.class, "Request", request, "OrderMode", orderMode)
                .execute(Basket.get().getAppContext().getConfig().getServiceUrl());
    }
}

package de.brilevia.modules.basket.repository.data;

/** The ERP's answer to an order: State 1 = accepted; a web order still has to be completed on its page. */
public class SendOrderResponse
{
    /**
     * Compare with 1; any other State is not an accepted order.
     */
    public int State;
    public String OrderId, LocalOrderId, Message2;
    public SendOrderRequest Request;
    public WebOrder WebOrder;
}

package de.brilevia.modules.basket;

import de.brilevia.modules.basket.repository.data.OrderOptions;

/** App event of the order-options screen: the options chosen for a location's order; null Data means cancelled. */
public class OrderOptionsConfirmation
{
    /**
     * The location as the order-options screen passed it, together with the options chosen for it.
     */
    public static class Choice
    {
        public String location;
        public OrderOptions orderOptions;

        public Choice(String location, OrderOptions orderOptions)
        {
            this.location = location;
            this.orderOptions = orderOptions;
        }
    }

    /**
     * Listeners must check for null before reading the choice.
     */
    public Choice Data;

    public OrderOptionsConfirmation(Choice data)
    {
        Data = data;
    }
}

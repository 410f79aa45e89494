/*
 * Each method only logs its event name and arguments at info level under the tag Tracking.
 */
package de.brilevia.app;

import android.util.Log;

import java.util.Arrays;

/** Stand-in for the app's tracking (analytics) service: each event is written to the log. */
public class TrackingEvents
{
    private void log(String event, Object... values)
    {
        Log.i("Tracking", event + " " + Arrays.toString(values));
    }

    public void sendOrder(Object items, String info, String shippingMode, String orderId)
    {
        log("sendOrder", items, info, shippingMode, orderId);
    }

    public void deleteBasketPositions(Object position, Object erpData)
    {
        log("deleteBasketPositions", position, erpData);
    }

    public void articleErpInfoFormCall(Object tmaState)
    {
        log("articleErpInfoFormCall", tmaState);
    }

    public void addArticleToBasket(Object tmaState)
    {
        log("addArticleToBasket", tmaState);
    }

    public void addAlternativeToBasket(Object tmaState)
    {
        log("addAlternativeToBasket", tmaState);
    }

    public void vehicleDetailsFormCall(Object tmaState)
    {
        log("vehicleDetailsFormCall", tmaState);
    }
}

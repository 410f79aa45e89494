// Stand-in for the wholesaler's ERP: prices and availability (single and bulk), orders, web orders and article details.
package de.brilevia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.brilevia.enums.erp.EErpAvailabilityStatus;
import de.brilevia.enums.erp.EPriceCode;
import de.brilevia.modules.erp.repository.data.Item;
import de.brilevia.modules.erp.repository.data.Location;
import de.brilevia.modules.erp.repository.data.Price;
import de.brilevia.modules.erp.repository.data.Quantity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers from data/erp.json: an item's prices for the requested quantity, its stock per location against the quantity,
 * orders checked position by position (known, quantity a multiple of the division, not blocked, in stock) with order
 * numbers assigned, and the web-order form of order modes 24 and 10.
 */
public class ErpService implements StandInServer.Service
{
    private final JsonObject data = StandInServer.data("erp.json").getAsJsonObject();
    private final Map<String, JsonObject> pendingWebOrders = new HashMap<>();
    private String url;
    private int orders;

    @Override
    public void register(StandInServer server)
    {
        url = server.getUrl();
        server.v4("Erp.GetErpData", body ->
        {
            JsonObject article = article(body.getAsJsonObject("Article"));
            if (article == null)
                throw new StandInServer.Fault("The article is not known to the ERP");
            return item(article, quantity(body), string(body, "LocationId"), true);
        });
        server.v4("Erp.GetErpDataBulk", body ->
        {
            List<Item> items = new ArrayList<>();
            for (JsonElement position : body.getAsJsonArray("Positions"))
            {
                JsonObject p = position.getAsJsonObject(), article = article(p.getAsJsonObject("article"));
                Item item = article != null ? item(article, quantity(p), string(p, "LocationId"), true) : new Item();
                if (article == null)
                    item.ErrorMessage = "The article is not known to the ERP";
                items.add(item);
            }
            return items;
        });
        server.v4("Basket.SendOrder", body -> order(body.getAsJsonObject("Request")));
        server.v4("Basket.GetWebOrder", body -> webOrder(body.getAsJsonObject("Request"), string(body, "OrderMode")));
        server.rest("weborder", "Submit", query ->
        {
            JsonObject request = pendingWebOrders.remove(query.get("token").get(0));
            if (request == null)
                throw new StandInServer.Fault("No such web order");
            return order(request);
        });
        server.v4("Article.GetArticleDetail", body ->
        {
            JsonObject article = article(body.getAsJsonObject("Article")), detail = new JsonObject();
            detail.add("References", article != null && article.has("References") ? article.get("References") : new JsonArray());
            detail.add("Infos", article != null && article.has("Infos") ? article.get("Infos") : new JsonArray());
            return detail;
        });
    }

    /** The ERP's article for the app's article: by the wholesaler's number, else by the supplier's number. */
    private JsonObject article(JsonObject article)
    {
        String kArtNr = string(article, "KArtNr"), eArtNr = string(article, "EArtNr");
        for (JsonElement e : data.getAsJsonArray("Articles"))
        {
            JsonObject a = e.getAsJsonObject();
            if (kArtNr != null ? kArtNr.equals(string(a, "WholesalerArticleNumber")) : eArtNr != null && eArtNr.equals(string(a, "ArticleNumber")))
                return a;
        }
        return null;
    }

    private static String string(JsonObject o, String name)
    {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static double number(JsonObject o, String name, double def)
    {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsDouble() : def;
    }

    private static int quantity(JsonObject o)
    {
        return (int) number(o, "Quantity", 1);
    }

    private static double round(double value)
    {
        return Math.round(value * 100) / 100.0;
    }

    /** Stock at the location, or at all locations. */
    private int stock(JsonObject article, String locationId)
    {
        int stock = 0;
        for (Map.Entry<String, JsonElement> e : article.getAsJsonObject("Stock").entrySet())
            if (locationId == null || locationId.equals(e.getKey()))
                stock += e.getValue().getAsInt();
        return stock;
    }

    private Item item(JsonObject a, int quantity, String locationId, boolean withAlternatives)
    {
        String currency = data.get("Currency").getAsString();
        int batch = (int) number(a, "BatchSize", 1), stock = stock(a, locationId);
        Item item = new Item();
        item.WholesalerArticleNumber = string(a, "WholesalerArticleNumber");
        item.ArticleNumber = string(a, "ArticleNumber");
        item.Description = string(a, "Description");
        item.SupplierName = string(a, "SupplierName");
        item.Thumb = url + "/images/" + string(a, "Thumb");
        item.Prices = new ArrayList<>();
        item.Prices.add(price(EPriceCode.netto, "Purchase price", a.get("NetPrice").getAsDouble(), currency, batch, null));
        item.Prices.add(price(EPriceCode.brutto, "Sales price", a.get("GrossPrice").getAsDouble(), currency, batch, data.get("VatPercent").getAsDouble()));
        if (a.has("Discount"))
            item.Prices.add(price(EPriceCode.brutto, "Discount", a.get("Discount").getAsDouble(), "%", 1, null));
        if (a.has("Promotion"))
            item.Prices.add(price(EPriceCode.promotion, "Promotion", a.get("Promotion").getAsDouble(), currency, batch, null));
        if (a.has("Deposit"))
            item.Prices.add(price(EPriceCode.deposit, "Deposit", a.get("Deposit").getAsDouble(), currency, 1, null));
        item.Prices.add(price(EPriceCode.unbekannt, "Total purchase price for " + quantity, round(a.get("NetPrice").getAsDouble() * quantity / batch), currency, 1, null));
        item.Availability = stock >= quantity ? EErpAvailabilityStatus.verfuegbar : stock > 0 ? EErpAvailabilityStatus.teilweiseVerfuegbar : EErpAvailabilityStatus.nichtVerfuegbar;
        item.AvailIconUrl = url + "/images/" + (stock >= quantity ? "avail_green.png" : stock > 0 ? "avail_yellow.png" : "avail_red.png");
        item.AvailDescription = stock + " in stock";
        item.QuantityDivision = (int) number(a, "QuantityDivision", 1);
        item.BlockedFromOrder = a.has("Blocked") && a.get("Blocked").getAsBoolean();
        item.MemoHint = string(a, "MemoHint");
        item.StatusInformation = string(a, "StatusInformation");
        item.Locations = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("Locations"))
        {
            Location location = StandInServer.GSON.fromJson(e, Location.class);
            location.Quantity = (double) stock(a, location.Id);
            item.Locations.add(location);
        }
        Quantity available = new Quantity();
        available.Value = (double) stock;
        available.Description = "Available now";
        item.Quantities = new ArrayList<>(List.of(available));
        if (withAlternatives && a.has("Alternatives"))
        {
            item.AlternativeItems = new ArrayList<>();
            for (JsonElement number : a.getAsJsonArray("Alternatives"))
            {
                JsonObject key = new JsonObject();
                key.addProperty("KArtNr", number.getAsString());
                item.AlternativeItems.add(item(article(key), quantity, locationId, false));
            }
        }
        return item;
    }

    private static Price price(EPriceCode code, String description, double value, String currency, int batch, Double vat)
    {
        Price price = new Price();
        price.PriceCode = (int) code.getCode();
        price.Description = description;
        price.Value = value;
        price.CurrencyCode = currency;
        price.BatchSize = batch;
        price.VAT = vat;
        return price;
    }

    /** Throws the refusal when a position fails the check. */
    private void check(JsonObject request)
    {
        if (request.getAsJsonArray("Items").size() == 0)
            throw new StandInServer.Fault("Order refused: no positions");
        for (JsonElement e : request.getAsJsonArray("Items"))
        {
            JsonObject position = e.getAsJsonObject(), article = article(position.getAsJsonObject("article"));
            String name = string(position.getAsJsonObject("article"), "EArtNr");
            int quantity = position.get("quantity").getAsInt();
            JsonElement location = position.get("location");
            if (article == null)
                throw new StandInServer.Fault("Order refused: " + name + " is not known");
            if (quantity <= 0 || quantity % (int) number(article, "QuantityDivision", 1) != 0)
                throw new StandInServer.Fault("Order refused: " + name + ": invalid quantity " + quantity);
            if (article.has("Blocked") && article.get("Blocked").getAsBoolean())
                throw new StandInServer.Fault("Order refused: " + name + " cannot be ordered");
            int stock = stock(article, location.isJsonNull() ? null : string(location.getAsJsonObject(), "Id"));
            if (quantity > stock)
                throw new StandInServer.Fault("Order refused: " + name + ": only " + stock + " in stock");
        }
    }

    private JsonObject order(JsonObject request)
    {
        check(request);
        orders++;
        JsonObject reply = new JsonObject();
        reply.addProperty("State", 1);
        reply.addProperty("OrderId", "A" + (1000 + orders));
        reply.addProperty("LocalOrderId", "L" + orders);
        reply.addProperty("Message2", request.getAsJsonArray("Items").size() + " positions");
        reply.add("Request", request);
        return reply;
    }

    /** Order modes 24 (form data posted to the page) and 10 (the positions in the page's address). */
    private JsonObject webOrder(JsonObject request, String mode)
    {
        check(request);
        String token = "T" + (pendingWebOrders.size() + orders + 1);
        pendingWebOrders.put(token, request);
        StringBuilder positions = new StringBuilder();
        for (JsonElement e : request.getAsJsonArray("Items"))
            positions.append(positions.length() > 0 ? ";" : "").append(string(e.getAsJsonObject().getAsJsonObject("article"), "KArtNr"))
                    .append(':').append(e.getAsJsonObject().get("quantity").getAsInt());
        String encoded = URLEncoder.encode(positions.toString(), StandardCharsets.UTF_8);
        JsonObject webOrder = new JsonObject();
        webOrder.addProperty("External", false);
        if ("24".equals(mode))
        {
            webOrder.addProperty("Url", url + "/weborder/Submit?token=" + token);
            webOrder.addProperty("Data", "mode=24&positions=" + encoded);
        }
        else
            webOrder.addProperty("Url", url + "/weborder/Submit?token=" + token + "&mode=" + mode + "&positions=" + encoded);
        JsonObject reply = new JsonObject();
        reply.addProperty("State", 0);
        reply.add("WebOrder", webOrder);
        reply.add("Request", request);
        return reply;
    }
}

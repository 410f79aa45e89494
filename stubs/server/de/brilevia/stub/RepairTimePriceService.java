// Stand-in for the AW-Doc and HaynesPro calculation services that price the repair times of the repair-times basket.
package de.brilevia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Each repair time: time (hours) x hourly rate, plus the VAT of data/erp.json; and their total. */
public class RepairTimePriceService implements StandInServer.Service
{
    private final double vat = StandInServer.data("erp.json").getAsJsonObject().get("VatPercent").getAsDouble();

    @Override
    public void register(StandInServer server)
    {
        server.v4("RepairTimes.CalculateAwDoc", this::calculate);
        server.v4("RepairTimes.CalculateHaynesPro", this::calculate);
    }

    private JsonObject calculate(JsonObject body)
    {
        double rate = body.get("HourlyRate").getAsDouble(), totalTime = 0, totalPrice = 0;
        JsonArray items = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("RepairTimes"))
        {
            JsonObject repairTime = e.getAsJsonObject();
            double time = repairTime.has("Time") && !repairTime.get("Time").isJsonNull() ? repairTime.get("Time").getAsDouble() : 0;
            double price = Math.round(time * rate * (100 + vat)) / 100.0;
            items.add(line(repairTime.get("Id").isJsonNull() ? null : repairTime.get("Id").getAsString(), time, price));
            totalTime += time;
            totalPrice += price;
        }
        JsonObject reply = new JsonObject();
        reply.add("Items", items);
        reply.add("Total", line(null, totalTime, Math.round(totalPrice * 100) / 100.0));
        return reply;
    }

    private static JsonObject line(String id, double time, double price)
    {
        JsonObject line = new JsonObject();
        line.addProperty("Id", id);
        line.addProperty("Time", time);
        line.addProperty("Price", price);
        return line;
    }
}

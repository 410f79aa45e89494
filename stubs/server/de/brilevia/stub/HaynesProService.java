// Stand-in for the HaynesPro service: car types, repair-time types and tree, repair-task prices, maintenance systems and tasks.
package de.brilevia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Answers GET /haynespro/{operation} from data/haynespro.json; money in cents, times in hundredths of an hour. */
public class HaynesProService implements StandInServer.Service
{
    private final JsonObject data = StandInServer.data("haynespro.json").getAsJsonObject();

    @Override
    public void register(StandInServer server)
    {
        server.rest("haynespro", "getCarTypeByTecdocNr", q -> carType(one(q, "tecdocTypeNr")));
        server.rest("haynespro", "getRepairtimeTypesV2", q -> of("repairtimeTypes", one(q, "carTypeId")));
        server.rest("haynespro", "getRepairtimeNodesV3", q ->
        {
            type(one(q, "carTypeId"), one(q, "repairtimeTypeId"));
            return of("repairtimeTrees", one(q, "carTypeId"));
        });
        server.rest("haynespro", "processRepairTasksV3", this::processRepairTasks);
        server.rest("haynespro", "getMaintenanceSystemsV6", q -> of("maintenanceSystems", one(q, "carTypeId")));
        server.rest("haynespro", "getMaintenanceTasksV7", this::maintenanceTasks);
    }

    static String one(Map<String, List<String>> query, String name)
    {
        List<String> values = query.get(name);
        if (values == null || values.isEmpty())
            throw new StandInServer.Fault("Missing " + name);
        return values.get(0);
    }

    JsonElement of(String table, String key)
    {
        JsonElement value = data.getAsJsonObject(table).get(key);
        if (value == null)
            throw new StandInServer.Fault("No " + table + " for " + key);
        return value;
    }

    JsonObject carType(String tecdocTypeNr)
    {
        for (JsonElement car : data.getAsJsonArray("carTypes"))
            for (JsonElement nr : car.getAsJsonObject().getAsJsonArray("tecdocTypeNrs"))
                if (nr.getAsString().equals(tecdocTypeNr))
                {
                    JsonObject result = car.getAsJsonObject().deepCopy();
                    result.remove("tecdocTypeNrs");
                    return result;
                }
        throw new StandInServer.Fault("No HaynesPro car type for TecDoc type " + tecdocTypeNr);
    }

    void type(String carTypeId, String repairtimeTypeId)
    {
        for (JsonElement type : of("repairtimeTypes", carTypeId).getAsJsonArray())
            if (type.getAsJsonObject().get("repairtimeTypeId").getAsString().equals(repairtimeTypeId))
                return;
        throw new StandInServer.Fault("No repair-time type " + repairtimeTypeId + " for car type " + carTypeId);
    }

    /** The times of every task in the tree (nodes, included and follow-up works), by awNumber. */
    static void collectTimes(JsonArray nodes, Map<String, Integer> times)
    {
        if (nodes == null)
            return;
        for (JsonElement element : nodes)
        {
            JsonObject node = element.getAsJsonObject();
            if (node.has("awNumber"))
                times.put(node.get("awNumber").getAsString(), node.get("value").getAsInt());
            collectTimes(node.getAsJsonArray("RepairtimeNodeV3s"), times);
            JsonObject infos = node.getAsJsonObject("RepairtimeInfoGroupV3");
            if (infos != null)
            {
                collectTimes(infos.getAsJsonArray("includedList"), times);
                collectTimes(infos.getAsJsonArray("followUpWorkList"), times);
            }
        }
    }

    /** Per task: price = time (h/100) x labour rate (cents/h) / 100, VAT = price x rate (%/100) / 10000, rounded to cents. */
    JsonObject processRepairTasks(Map<String, List<String>> q)
    {
        type(one(q, "carTypeId"), one(q, "repairtimeTypeId"));
        Map<String, Integer> times = new HashMap<>();
        collectTimes(of("repairtimeTrees", one(q, "carTypeId")).getAsJsonArray(), times);
        List<String> tasks = q.getOrDefault("repairTaskIds", List.of());
        List<String> vatRates = q.getOrDefault("repairVatRates", List.of());
        if (vatRates.size() != tasks.size())
            throw new StandInServer.Fault("One VAT rate per repair task expected");
        long rate = Long.parseLong(one(q, "labourRateMechanical"));
        long priceTotal = 0, vatTotal = 0;
        int timeTotal = 0;
        JsonArray items = new JsonArray();
        for (int i = 0; i < tasks.size(); i++)
        {
            Integer time = times.get(tasks.get(i));
            if (time == null)
                throw new StandInServer.Fault("Unknown repair task " + tasks.get(i));
            long price = Math.round(time * rate / 100d);
            priceTotal += price;
            vatTotal += Math.round(price * Long.parseLong(vatRates.get(i)) / 10000d);
            timeTotal += time;
            JsonObject item = new JsonObject();
            item.addProperty("id", tasks.get(i));
            item.addProperty("priceWithoutVat", price);
            items.add(item);
        }
        JsonObject basket = new JsonObject();
        basket.add("basketItems", items);
        basket.addProperty("repairPriceWithoutVat", priceTotal);
        basket.addProperty("repairTasksVat", vatTotal);
        basket.addProperty("totalRepairPrice", priceTotal + vatTotal);
        basket.addProperty("totalRepairTime", timeTotal);
        return basket;
    }

    /** The system's tasks due in one of the periods, grouped under section tasks by subject or by location. */
    JsonArray maintenanceTasks(Map<String, List<String>> q)
    {
        String systemId = one(q, "systemId");
        boolean found = false;
        for (JsonElement system : of("maintenanceSystems", one(q, "carTypeId")).getAsJsonArray())
            found |= system.getAsJsonObject().get("id").getAsString().equals(systemId);
        if (!found)
            throw new StandInServer.Fault("No maintenance system " + systemId);
        String groupBy = "LOCATION_BASED".equals(one(q, "maintenanceBasedType")) ? "location" : "subject";
        List<String> periods = q.getOrDefault("periodId", List.of());
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (JsonElement element : of("maintenanceTasks", systemId).getAsJsonArray())
        {
            JsonObject task = element.getAsJsonObject();
            boolean due = false;
            for (JsonElement period : task.getAsJsonArray("periods"))
                due |= periods.contains(period.getAsString());
            if (due)
                sections.computeIfAbsent(task.get(groupBy).getAsString(), k -> new JsonArray()).add(task);
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> section : sections.entrySet())
        {
            JsonObject task = new JsonObject();
            task.addProperty("name", section.getKey());
            task.addProperty("includeByDefault", true);
            task.add("subTasks", section.getValue());
            result.add(task);
        }
        return result;
    }
}

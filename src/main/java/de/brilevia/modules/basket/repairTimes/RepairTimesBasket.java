/*
 * Keeps repair times in a list that is read at construction from the JSON stored under "items" in
 * the "repairTimesBasket" preferences. Every change except add with notifyNow false writes the
 * whole list back. Positions are matched by their Key, which add sets, so each stored item must
 * carry one.
 */
package de.brilevia.modules.basket.repairTimes;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import de.brilevia.app.AppContext;
import de.brilevia.modules.basket.BasketRepairTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/** The repair-times basket, kept in the SharedPreferences. */
public class RepairTimesBasket
{
    private static final Gson gson = new Gson();
    private final SharedPreferences preferences;
    private final List<BasketRepairTime> items = new ArrayList<>();

    public RepairTimesBasket(AppContext appContext)
    {
        preferences = appContext.getContext().getSharedPreferences("repairTimesBasket", Context.MODE_PRIVATE);
        // Until something has been saved, the default "[]" gives an empty list.
        items.addAll(Arrays.asList(gson.fromJson(preferences.getString("items", "[]"), BasketRepairTime[].class)));
    }

    /** Adds the repair time for the vehicle, replacing one with the same key; notifyNow saves at once. */
    public synchronized void add(RepairTimeSource source, Integer tecDocId, String tecDocTitle, BasketRepairTime item, boolean notifyNow)
    {
        // The key is built from item.Id. Adding the same Id again for the same source and TecDoc
        // id replaces the older entry, even when the title differs.
        item.Key = new RepairTimeKey(source, tecDocId, tecDocTitle, item.Id);
        int index = indexOf(item);
        if (index >= 0)
            items.set(index, item);
        else
            items.add(item);
        // With notifyNow false the change stays in memory until notifyChanged or another saving
        // call; a batch of adds can then be saved once.
        if (notifyNow)
            notifyChanged();
    }

    private int indexOf(BasketRepairTime item)
    {
        // Linear search by key; a stored item without a Key would fail here.
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).Key.equals(item.Key))
                return i;
        return -1;
    }

    /** Saves the changes made since the last save. */
    public synchronized void notifyChanged()
    {
        save();
    }

    public synchronized Collection<BasketRepairTime> getItems()
    {
        return new ArrayList<>(items);
    }

    public synchronized void updateItem(BasketRepairTime item)
    {
        int index = indexOf(item);
        if (index >= 0)
            items.set(index, item);
        save();
    }

    public synchronized void remove(BasketRepairTime item)
    {
        int index = indexOf(item);
        if (index >= 0)
            items.remove(index);
        save();
    }

    public synchronized void removeVehicle(RepairTimeSource source, Integer tecDocId)
    {
        // Removes every time of that vehicle from that source, whatever its title.
        items.removeIf(item -> item.Key.getSource() == source && Objects.equals(item.Key.getTecDocId(), tecDocId));
        save();
    }

    public synchronized void clear()
    {
        items.clear();
        save();
    }

    public synchronized void save()
    {
        // apply() writes asynchronously; the full list is written each time.
        preferences.edit().putString("items", gson.toJson(items)).apply();
    }
}

/*
 * Keeps one article basket and one repair-times basket for the app's lifetime and hands out data
 * loaders for reading, changing, ordering and pricing the basket. Repair times from the Autodata,
 * AwDoc, FastCalculator and HaynesPro sources are mapped into BasketRepairTime entries and added
 * to the repair-times basket, and each add path ends with a toast. Single-item paths pass true as
 * the last argument to add and never call notifyChanged. The HaynesPro batch paths pass false for
 * each item and then call notifyChanged once. Price totals are not computed here: they are cached
 * from app events and cleared each time the module starts.
 */
package de.brilevia.modules.basket;

import android.content.Context;
import android.widget.Toast;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.AppModule;
import de.brilevia.core.F;
import de.brilevia.data.AsyncData;
import de.brilevia.enums.ECatalogType;
import de.brilevia.modules.basket.repairTimes.CalculationResult;
import de.brilevia.modules.basket.repairTimes.RepairTimeInclude;
import de.brilevia.modules.basket.repairTimes.RepairTimeSource;
import de.brilevia.modules.basket.repairTimes.RepairTimesBasket;
import de.brilevia.modules.basket.repository.BasketDataLoader;
import de.brilevia.modules.basket.repository.DeleteBasketItemDataLoader;
import de.brilevia.modules.basket.repository.SendOrderDataLoader;
import de.brilevia.modules.basket.repository.UpdateBasketItemDataLoader;
import de.brilevia.modules.basket.repository.WebOrder10DataLoader;
import de.brilevia.modules.basket.repository.WebOrder24DataLoader;
import de.brilevia.modules.basket.repository.data.OrderOptions;
import de.brilevia.modules.basket.repository.data.SendOrderResponse;
import de.brilevia.modules.basket.repository.repairTimes.AutoDataCalculationDataLoader;
import de.brilevia.modules.basket.repository.repairTimes.AwDocCalculationDataLoader;
import de.brilevia.modules.basket.repository.repairTimes.DummyCalculationDataLoader;
import de.brilevia.modules.basket.repository.repairTimes.HaynesProCalculationDataLoader;
import de.brilevia.modules.basket.ui.CombinedBasket;
import de.brilevia.modules.erp.repository.data.PriceValue;
import de.brilevia.modules.haynesPro.HaynesProModule;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenancePeriodV6;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenanceSystemV6;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenanceTaskV7;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeInfoV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV2;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV3;
import de.brilevia.modules.haynesPro.repository.data.ExtTime;
import de.brilevia.modules.repairTimes.repository.data.Ha;
import de.brilevia.modules.repairTimes.repository.data.VorFolge;
import de.brilevia.object.BasketArticle;
import de.brilevia.repository.IDataLoader;
import de.brilevia.teccat.core.R;
import de.brilevia.ws.v4.FastCalculator.V1.CalcBasketRepairTime;

import java.util.List;

public class BasketModule extends AppModule {
    /**
     * Created once in the constructor and never reassigned, so getBasket and getRepairTimesBasket
     * always return the same instances.
     */
    private Basket basket;
    private RepairTimesBasket repairTimesBasket;

    /**
     * Filled only by the totals-changed event handlers and set back to null in onStart, so null
     * means no totals have arrived since the last start.
     */
    public AsyncData<PriceValue> articleTotals;
    public AsyncData<PriceValue> repairTimesTotals;

    public BasketModule(AppContext appContext) {
        super(appContext);

        basket = new Basket(appContext);
        repairTimesBasket = new RepairTimesBasket(appContext);

        initEventListeners();
    }

    /**
     * Called once from the constructor. Each handler replaces the cached value with the event's
     * Data, so only the latest event counts.
     */
    private void initEventListeners() {
        getAppContext().getAppEvents().addEventHandler(this, ArticleTotalsChangedEventArgs.class, (sender, eventArgs) -> {
            articleTotals = eventArgs.Data;
        });
        getAppContext().getAppEvents().addEventHandler(this, RepairTimesTotalsChangedEventArgs.class, (sender, eventArgs) -> {
            repairTimesTotals = eventArgs.Data;
        });
    }

    /**
     * Each getter below returns a new loader instance on every call; none is cached or shared.
     */
    public IDataLoader<Void, List<BasketArticle>> getDataLoader() {
        return new BasketDataLoader();
    }

    public IDataLoader<List<BasketArticle>, Void> getDeleteItemsDataLoader() {
        return new DeleteBasketItemDataLoader();
    }

    public IDataLoader<BasketArticle, Void> getUpdateItemDataLoader() {
        return new UpdateBasketItemDataLoader();
    }

    public IDataLoader<Void, SendOrderResponse> getSendOrderDataLoader(AppContext appContext, List<BasketArticle> deliveries, OrderOptions orderOptions) {
        // The mode is read from the passed context's user config on every call, so a changed
        // setting affects the next loader built.
        String orderMode = appContext.getConfig().getUserConfig().getOrderMode();

        // A null order mode counts as the default. Mode "24"
        // and mode "10" build web-order loaders that get only the deliveries. Any other value
        // falls through to the generic send-order loader, the only one that receives the order
        // options.
        switch (F.defaultIfNull(orderMode, "")) {
            case "24":
                return new WebOrder24DataLoader(deliveries);
            case "10":
                return new WebOrder10DataLoader(deliveries);
            default:
                return new SendOrderDataLoader(deliveries, orderOptions);
        }
    }

    /**
     * The config switch overrides the source: when calculated repair times are turned off, the
     * dummy loader is returned for every source and receives only the target price.
     */
    public IDataLoader<List<BasketRepairTime>, CalculationResult> getCalculationDataLoader(RepairTimeSource source, ECatalogType catalogType, Integer catalogId, double targetPrice) {
        boolean showCalculatedRepairTimes = getAppContext().getConfig().getAppConfig().getShowCalculatedRepairTimesInBasket();

        if (!showCalculatedRepairTimes)
            return new DummyCalculationDataLoader(targetPrice);

        // Switching on a null source throws NullPointerException. Autodata and FastCalculator
        // share one loader that, unlike AwDoc and HaynesPro, gets no catalog type or id.
        switch (source) {
            case AwDoc:
                return new AwDocCalculationDataLoader(catalogType, catalogId, targetPrice);
            case Autodata:
            case FastCalculator:
                return new AutoDataCalculationDataLoader(targetPrice);
            case HaynesPro:
                return new HaynesProCalculationDataLoader(catalogType, catalogId, targetPrice);
        }

        // Reached only for a source that no case above lists, so callers must handle a null
        // loader.
        return null;
    }

    public Basket getBasket() {
        return basket;
    }

    public void resetErpData() {
        basket.resetErpData();
    }

    public RepairTimesBasket getRepairTimesBasket() {
        return repairTimesBasket;
    }

    @Override
    protected void onStart(AppContext appContext, Context context, Object args) {
        basket.resetErpData();
        articleTotals = null;
        repairTimesTotals = null;
        CombinedBasket.Activity.start(context);
    }

    /**
     * The Ha and VorFolge overloads below differ only in the source they pass to the matching
     * private mapper.
     */
    public void addAutoDataRepairTime(Ha repairTime, Integer tecDocId, String tecDocTitle) {
        addRepairTime(RepairTimeSource.Autodata, repairTime, tecDocId, tecDocTitle);
    }

    public void addAwDocRepairTime(Ha repairTime, Integer tecDocId, String tecDocTitle) {
        addRepairTime(RepairTimeSource.AwDoc, repairTime, tecDocId, tecDocTitle);
    }

    /**
     * Maps a Ha record: VknIdNr becomes the string Id, Header the title and the record's Id the
     * subtitle. Includes are set only when Detail exists and has at least one Vb entry, and each
     * include gets a time of 0.0, so any time comes from TimeValue alone.
     */
    private void addRepairTime(RepairTimeSource source, Ha repairTime, Integer tecDocId, String tecDocTitle) {
        BasketRepairTime basketRepairTime = new BasketRepairTime(true);
        basketRepairTime.Id = F.toString(repairTime.VknIdNr);
        basketRepairTime.Title = repairTime.Header;
        basketRepairTime.Subtitle = repairTime.Id;
        basketRepairTime.Time = repairTime.TimeValue;
        if (repairTime.Detail != null && F.count(repairTime.Detail.Vb) > 0) {
            basketRepairTime.Includes = F.translateNotNull(repairTime.Detail.Vb, vb -> new RepairTimeInclude(vb.Description, vb.Title, 0.0));
        }

        // Passing true here, with no notifyChanged call afterwards, matches the other single-item
        // add paths.
        getRepairTimesBasket().add(source, tecDocId, tecDocTitle, basketRepairTime, true);

        Toast.makeText(getAppContext().getContext(), getAppContext().getString(R.string.textRepairTimesAddedToBasket), Toast.LENGTH_LONG).show();
    }

    /**
     * FastCalculator entries use RepairTimeId as both Id and subtitle and never carry includes.
     */
    public void addFastCalculatorRepairTimes(CalcBasketRepairTime fcRepairTime, Integer tecDocId, String tecDocTitle) {
        BasketRepairTime basketRepairTime = new BasketRepairTime(true);
        basketRepairTime.Id = fcRepairTime.RepairTimeId;
        basketRepairTime.Title = fcRepairTime.Label;
        basketRepairTime.Subtitle = fcRepairTime.RepairTimeId;
        basketRepairTime.Time = fcRepairTime.Value;

        getRepairTimesBasket().add(RepairTimeSource.FastCalculator, tecDocId, tecDocTitle, basketRepairTime, true);

        Toast.makeText(getAppContext().getContext(), getAppContext().getString(R.string.textRepairTimesAddedToBasket), Toast.LENGTH_LONG).show();
    }

    public void addAutoDataRepairTime(VorFolge folge, Integer tecDocId, String tecDocTitle) {
        addRepairTime(RepairTimeSource.Autodata, folge, tecDocId, tecDocTitle);
    }

    public void addAwDocRepairTime(VorFolge folge, Integer tecDocId, String tecDocTitle) {
        addRepairTime(RepairTimeSource.AwDoc, folge, tecDocId, tecDocTitle);
    }

    /**
     * Unlike the Ha mapper, a VorFolge entry gets no includes, and its subtitle comes from the
     * description rather than an id.
     */
    private void addRepairTime(RepairTimeSource source, VorFolge folge, Integer tecDocId, String tecDocTitle) {
        BasketRepairTime basketRepairTime = new BasketRepairTime(true);
        basketRepairTime.Id = F.toString(folge.VknId);
        basketRepairTime.Title = folge.Title;
        basketRepairTime.Subtitle = folge.Description;
        basketRepairTime.Time = folge.TimeValue;

        getRepairTimesBasket().add(source, tecDocId, tecDocTitle, basketRepairTime, true);

        Toast.makeText(getAppContext().getContext(), getAppContext().getString(R.string.textRepairTimesAddedToBasket), Toast.LENGTH_LONG).show();
    }

    public void addHaynesMaintenancePlan(List<ExtMaintenancePeriodV6> periods, List<ExtMaintenanceTaskV7> tasks, Double totalTime, ExtMaintenanceSystemV6 activeSystem, String title, Integer tecDocId, String tecDocTitle) {
        // The total-time entry is added only for a non-null, non-zero total, and in that case
        // activeSystem must be non-null. The entry uses the given title when there is one and falls
        // back to the system name.
        if (totalTime != null && totalTime != 0d) {
            BasketRepairTime basketRepairTime = new BasketRepairTime(false);
            basketRepairTime.Id = F.toString(activeSystem.id);
            basketRepairTime.Title = F.defaultIfNull(title, activeSystem.name);
            basketRepairTime.Subtitle = basketRepairTime.Id;
            basketRepairTime.Time = totalTime;

            repairTimesBasket.add(RepairTimeSource.HaynesPro, tecDocId, tecDocTitle, basketRepairTime, false);
        }

        // This early return skips notifyChanged and the toast even when the total-time entry above
        // was just added.
        if (periods == null && tasks == null)
            return;

        if (periods != null) {
            for (ExtMaintenancePeriodV6 item : periods) {
                BasketRepairTime basketRepairTime = new BasketRepairTime(false);
                basketRepairTime.Id = F.toString(item.id);
                // For example, a period named "30,000 km" gets a title made of the main-inspection
                // label, then " - ", then "30,000 km".
                basketRepairTime.Title = String.format("%s - %s", getAppContext().getString(R.string.textMainInspectionFull), item.name);
                basketRepairTime.Subtitle = basketRepairTime.Id;
                basketRepairTime.Time = ExtMaintenancePeriodV6.getCommercialTime(item);

                repairTimesBasket.add(RepairTimeSource.HaynesPro, tecDocId, tecDocTitle, basketRepairTime, false);
            }
        }

        if (tasks != null) {
            for (ExtMaintenanceTaskV7 item : tasks) {
                // Each task is walked recursively with its subtasks. Entries go straight into the
                // basket, and one notification after the loop covers them all.
                addMaintenanceTaskToBasket(getAppContext().getContext(), item, tecDocId, tecDocTitle, repairTimesBasket);
            }
        }

        repairTimesBasket.notifyChanged();
        Toast.makeText(getAppContext().getContext(), getAppContext().getString(R.string.textRepairTimesAddedToBasket), Toast.LENGTH_LONG).show();
    }

    /**
     * Walks a task tree depth first. A task adds its own entry and its checked follow-ups only
     * when it is included by default or checked. Its subtasks are always visited, so a checked
     * subtask is still added under an unselected parent. A null task, including a null subtask
     * entry, is skipped.
     */
    private static void addMaintenanceTaskToBasket(Context context, ExtMaintenanceTaskV7 task, Integer tecDocId, String tecDocTitle, RepairTimesBasket repairTimesBasket) {
        if (task == null)
            return;

        if (task.includeByDefault || task.isChecked()) {
            // A user-edited time wins. Otherwise the commercial time from the task's time list is
            // used. If neither yields a value, the task itself adds no entry, but its follow-ups
            // are still checked.
            Double timeValue = task.editableTime;

            if (timeValue == null) {
                ExtTime time = ExtTime.getCommercialTime(task.times);
                if (time != null)
                    timeValue = ExtTime.getTimeValue(time);
            }

            if (timeValue != null) {
                BasketRepairTime basketRepairTime = new BasketRepairTime(task.repairTimesTaskId != null);
                // Id fallback chain: repairTimesTaskId, then descriptionId unless it is null or
                // empty, then the task's order as a string. The constructor flag above is true
                // only when the first of these is present.
                basketRepairTime.Id = F.defaultIfNull(task.repairTimesTaskId, F.defaultIfNullOrEmpty(task.descriptionId, F.toString(task.order)));
                basketRepairTime.Title = task.getTitle(context);
                basketRepairTime.Subtitle = basketRepairTime.Id;
                basketRepairTime.Time = timeValue;

                repairTimesBasket.add(RepairTimeSource.HaynesPro, tecDocId, tecDocTitle, basketRepairTime, false);
            }

            if (task.followUpRepairs != null) {
                for (ExtRepairtimeNodeV2 followUpNode : task.followUpRepairs) {
                    if (followUpNode.isChecked()) {
                        BasketRepairTime basketRepairTime = new BasketRepairTime(true);
                        basketRepairTime.Id = followUpNode.awNumber;
                        basketRepairTime.Title = followUpNode.description;
                        basketRepairTime.Subtitle = followUpNode.awNumber;
                        // the node value is given in hundredths
                        basketRepairTime.Time = F.defaultIfNull(followUpNode.value, 0).intValue() / 100d;

                        repairTimesBasket.add(RepairTimeSource.HaynesPro, tecDocId, tecDocTitle, basketRepairTime, false);
                    }
                }

            }
        }

        // Recursion depth equals the depth of the subtask tree, and every level adds into the same
        // basket without notifying.
        if (task.subTasks != null) {
            for (ExtMaintenanceTaskV7 subTask : task.subTasks) {
                addMaintenanceTaskToBasket(context, subTask, tecDocId, tecDocTitle, repairTimesBasket);
            }
        }
    }

    /**
     * Adds each node and each info as its own entry, in list order: first all nodes, then all
     * infos. When both lists are null, it returns before notifyChanged and the toast, so nothing
     * is shown.
     */
    public void addHaynesRepairTimes(List<ExtRepairtimeNodeV3> nodes, List<ExtRepairtimeInfoV3> infos, Integer tecDocId, String tecDocTitle) {
        if (nodes == null && infos == null)
            return;

        if (nodes != null) {
            for (ExtRepairtimeNodeV3 item : nodes) {
                BasketRepairTime basketRepairTime = new BasketRepairTime(true);
                basketRepairTime.Id = item.awNumber;
                basketRepairTime.Title = item.description;
                basketRepairTime.Subtitle = item.awNumber;
                // Node and info values pass through HaynesProModule.getTimeValue, unlike the
                // follow-up repairs above, which divide by 100 here.
                basketRepairTime.Time = HaynesProModule.getTimeValue(item.value);
                if (item.RepairtimeInfoGroupV3 != null) {
                    // Includes come from the node's info group, when present, with each included
                    // item's time converted the same way as the node's own time.
                    basketRepairTime.Includes = F.translateNotNull(item.RepairtimeInfoGroupV3.includedList, v -> new RepairTimeInclude(v.awNumber, v.description, HaynesProModule.getTimeValue(v.value)));
                }

                repairTimesBasket.add(RepairTimeSource.HaynesPro, tecDocId, tecDocTitle, basketRepairTime, false);
            }
        }

        if (infos != null) {
            for (ExtRepairtimeInfoV3 item : infos) {
                BasketRepairTime basketRepairTime = new BasketRepairTime(true);
                basketRepairTime.Id = item.awNumber;
                basketRepairTime.Title = item.description;
                basketRepairTime.Subtitle = item.awNumber;
                basketRepairTime.Time = HaynesProModule.getTimeValue(item.value);

                repairTimesBasket.add(RepairTimeSource.HaynesPro, tecDocId, tecDocTitle, basketRepairTime, false);
            }
        }

        // A single change notification is sent after the whole batch rather than one per item.
        repairTimesBasket.notifyChanged();

        Toast.makeText(getAppContext().getContext(), getAppContext().getString(R.string.textRepairTimesAddedToBasket), Toast.LENGTH_LONG).show();
    }

    /**
     * Looks up the instance registered with the app context instead of creating one, so callers
     * share the same baskets and cached totals.
     */
    public static BasketModule get(AppContext appContext) {
        return appContext.getModule(BasketModule.class);
    }
}

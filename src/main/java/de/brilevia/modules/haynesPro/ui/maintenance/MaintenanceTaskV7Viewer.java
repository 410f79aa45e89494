/*
 * Shows the maintenance tasks of a vehicle's maintenance plan as a scrollable list and adds up the
 * work time for it, hosted either in a fragment or in an activity. refresh uses tasks already
 * present in the parameter, or otherwise loads them from the getMaintenanceTasksV7 web service and
 * keeps them in state. Each ContentViewer refresh calls getItems, which flattens the task tree
 * into content items. The same refresh also recomputes the standard time and the total time. The
 * plan type, the display options and any edited standard time live in State and go through the
 * bundle, so they are restored with the controller.
 */
package de.brilevia.modules.haynesPro.ui.maintenance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.ModuleControllerState;
import de.brilevia.core.F;
import de.brilevia.data.CheckableItem;
import de.brilevia.data.loader.ViewDataLoader;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.modules.haynesPro.HaynesProAsyncDataLoader;
import de.brilevia.modules.haynesPro.HaynesProModule;
import de.brilevia.modules.haynesPro.Helper;
import de.brilevia.modules.haynesPro.ModuleParam;
import de.brilevia.modules.haynesPro.repository.data.ExtGeneralArticleV2;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenancePeriodV6;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenanceTaskV7;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV2;
import de.brilevia.modules.haynesPro.repository.data.ExtTime;
import de.brilevia.modules.haynesPro.ui.ContentViewer;
import de.brilevia.modules.haynesPro.ui.adapters.Models.AdditionalWorkItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.ArticleItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.ContentItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.DescriptionItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.FollowUpRepairItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.TaskItem;
import de.brilevia.modules.haynesPro.ui.models.GroupedFollowUpWorks;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.Json;
import de.brilevia.tools.TaggedListeners;
import de.brilevia.ui.activity.ControllerActivity;
import de.brilevia.ui.fragment.BaseFragment;
import de.brilevia.ui.fragment.ControllerFragment;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareController;
import de.brilevia.ui.view.generic.INavigationCallbacks;
import de.brilevia.util.Utils;

import java.io.InputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaintenanceTaskV7Viewer extends AndroidAwareController<MaintenanceTaskV7Viewer.State> implements INavigationCallbacks<Map<String, Integer>>
{
    public static class Fragment extends ControllerFragment<MaintenanceTaskV7Viewer>
    {
        @Override
        protected MaintenanceTaskV7Viewer createController(AppContext appContext, ViewGroup container, Bundle bundle)
        {
            // The bundle from getBundle carries the State and parameter that getWrapperBundle
            // packed in start.
            return new MaintenanceTaskV7Viewer(appContext, container, getBundle(bundle), getAndroidAware());
        }

        public static void start(Context context, ModuleParam parameter, String title)
        {
            Bundle bundle = MaintenanceTaskV7Viewer.getWrapperBundle(parameter);
            bundle.putString("title", title);
            // When startNewFragment returns false, the activity is started instead. Activity.start
            // builds its own bundle from the parameter, so the title key set above is not part of
            // it.
            if (!BaseFragment.startNewFragment(context, bundle, Fragment.class))
                Activity.start(context, parameter);
        }
    }

    public static class Activity extends ControllerActivity<MaintenanceTaskV7Viewer>
    {
        @Override
        protected MaintenanceTaskV7Viewer createController(AppContext appContext, ViewGroup container, Bundle bundle)
        {
            // Unlike the fragment, the activity also reads its bundle from the launching intent.
            return new MaintenanceTaskV7Viewer(appContext, container, getBundle(bundle, getIntent()), getAndroidAware());
        }

        public static void start(Context context, ModuleParam parameter)
        {
            show(context, Activity.class, MaintenanceTaskV7Viewer.getWrapperBundle(parameter));
        }
    }

    /**
     * Chooses how the server groups the tasks; getMaintenanceBasedType turns it into the request
     * value.
     */
    enum MaintenancePlanType implements Serializable
    {
        ByRubrics, ByLocation
    }

    /**
     * View handed to ContentViewer when a section bookmark is clicked.
     */
    private View quickReturn;
    private ContentViewer contentViewer;
    /**
     * Decides whether the footer shows the basket button with its time or a plain total time
     * label; fixed at construction.
     */
    private boolean canAddToBasket;

    public MaintenanceTaskV7Viewer(AppContext appContext, ViewGroup container, Bundle bundle, AndroidAware androidAware)
    {
        super(appContext, container, bundle, State.class, androidAware);

        // Both conditions must hold: the user config has the repair times module, and isMatthies
        // is false.
        canAddToBasket = appContext.getConfig().getUserConfig().hasHaynesProRepairTimesModule() && !appContext.getRights().isMatthies();

        init();
    }

    private void init()
    {
        // The layout must be wrapped into the container before any of the findViewById lookups
        // below.
        ViewDataLoader.wrapContainer(R.layout.haynes_maintenance_tasks, container);

        // The first supplier hands ContentViewer a copy of the parameter. The second rebuilds the
        // items from getData on every ContentViewer refresh and updates both time fields before it
        // returns them, so every showData also recomputes the times.
        contentViewer = new ContentViewer(appContext,
                container.findViewById(R.id.contentViewer),
                aVoid -> state.Param.copy(),
                aVoid ->
                {
                    List<ContentItem> result = getItems(getData());
                    showStandardTime();
                    showTotalTime(result);
                    return result;
                },
                getAndroidAware());

        quickReturn = container.findViewById(R.id.quickReturn);
        // Restores the select-all checkbox from state after a rebuild from a bundle.
        Utils.ViewHolder.<CheckBox>get(quickReturn, R.id.selectAll).setChecked(state.selectAll);

        // If no edited time is stored and the computed time is 0, the field becomes editable and
        // starts at 0.0. At this point getData may still be null, so only the periods count. If
        // the computed time is non-zero, editableStandardTime stays null and the field shows the
        // computed sum.
        if (state.editableStandardTime == null && getStandardTime() == 0)
            state.editableStandardTime = 0.0;

        EditText editText = Utils.ViewHolder.get(container, R.id.standardTime);
        // Nothing else in this class changes the enabled state, so editable or computed is decided
        // once per controller.
        editText.setEnabled(state.editableStandardTime != null);
        editText.setHint("0.00");

        // Exactly one of the two footers is visible, depending on canAddToBasket.
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.toBasket), canAddToBasket);
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.totalTime), !canAddToBasket);

        initEventListeners();
    }

    private void initEventListeners()
    {
        contentViewer.onSelectAllChanged = allSelected ->
        {
            // ContentViewer may report null; that counts as not all selected.
            state.selectAll = F.defaultIfNull(allSelected, false);
            Utils.ViewHolder.<CheckBox>get(container, R.id.selectAll).setChecked(state.selectAll);
        };

        contentViewer.onArticleSelectedChanged = articleItem ->
        {
            // If the toggled article belongs to a follow-up repair, the repair node's checked
            // state follows the combined status of its articles, with null counting as false. The
            // list is rebuilt only when setChecked returns true. The return value tells whether a
            // matching follow-up repair was found.
            ExtRepairtimeNodeV2 repairTime = getFollowUpRepair(getData(), articleItem.Article);
            if (repairTime != null)
            {
                if (repairTime.setChecked(F.defaultIfNull(CheckableItem.getCheckedStatus(repairTime.genarts), false)))
                    showData();

                return true;
            }
            return false;
        };

        // Toggling a time does not rebuild the list; only the total is recomputed from the items
        // already shown.
        contentViewer.onTimeSelectedChanged = taskItem -> showTotalTime(contentViewer.getItems());

        Utils.ViewHolder.get(container, R.id.selectAll).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Flips the state, applies it to every generalArticles entry in the whole task
                // tree, and then rebuilds the list. Follow-up repair genarts are not touched by
                // setSelected.
                state.selectAll = !state.selectAll;
                setSelected(getData(), state.selectAll);
                showData();
            }
        });

        View.OnClickListener articlesButtonClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // For a system named Engine this gives "Engine - " followed by the articles text;
                // without a system, the replacement-intervals text is used as the first part.
                String source = String.format("%s - %s", state.Param.Maintenance.System != null ? state.Param.Maintenance.System.name : getContext().getString(R.string.textReplacementIntervals), getString(R.string.textArticles));

                // Only the genarts currently selected in ContentViewer are passed to the article
                // list.
                appContext.getModule(HaynesProModule.class).startArticleList(getContext(), contentViewer.getSelectedGenArts(), state.Param, source);
            }
        };

        // The parts image and the parts text share one listener and are shown or hidden together.
        boolean hasArticleListModule = state.Param.showArticleListLinks();

        View imageView = container.findViewById(R.id.partsImage);
        F.setViewVisibility(imageView, hasArticleListModule);
        imageView.setOnClickListener(articlesButtonClickListener);
        View partsText = container.findViewById(R.id.partsText);
        F.setViewVisibility(partsText, hasArticleListModule);
        partsText.setOnClickListener(articlesButtonClickListener);

        container.findViewById(R.id.menu).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Display options and plan type are changed through this popup.
                showPopupMenu(v);
            }
        });

        TextView standardTime = Utils.ViewHolder.get(container, R.id.standardTime);
        standardTime.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
            {
                // Ending the edit hides the cursor and moves focus to the focus view. Returning
                // false lets the default editor action still run.
                textView.setCursorVisible(false);
                Utils.ViewHolder.<View>get(container, R.id.focus).requestFocusFromTouch();
                return false;
            }
        });

        standardTime.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((TextView)v).setCursorVisible(true);
            }
        });

        standardTime.addTextChangedListener(new TaggedListeners.SimpleTextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // A text change in the enabled field is an edited value; text that does not parse
                // counts as 0.0. The computed time that showStandardTime sets in the disabled field
                // stays computed.
                if (!standardTime.isEnabled())
                    return;
                state.editableStandardTime = F.defaultIfNull(Utils.toDouble(s.toString()), 0.0);
                showTotalTime(contentViewer.getItems());
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Same guard and parse as in onTextChanged, so each edit recomputes the total
                // twice.
                if (!standardTime.isEnabled())
                    return;
                state.editableStandardTime = F.defaultIfNull(Utils.toDouble(s.toString()), 0.0);
                showTotalTime(contentViewer.getItems());
            }
        });

        // The click listener is attached only when the basket footer is visible.
        if (canAddToBasket)
        {
            Utils.ViewHolder.get(container, R.id.toBasket).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // showTotalTime enables the basket icon only for a non-zero total, so its
                    // enabled state means there is time to book.
                    if (!Utils.ViewHolder.get(container, R.id.basket_icon).isEnabled())
                    {
                        Toast.makeText(getContext(), getContext().getString(R.string.textNoInspectionSelected), Toast.LENGTH_LONG).show();
                    }

                    else
                    {
                        // The edited time is passed only while the field is editable, and null
                        // otherwise. The timing-belt label is passed only for preloaded tasks. The
                        // whole task tree from getData goes in with its current checked states.
                        BasketModule.get(appContext).addHaynesMaintenancePlan(state.Param.Maintenance.Periods, getData(), Utils.ViewHolder.<TextView>get(container, R.id.standardTime).isEnabled() ? state.editableStandardTime : null,
                                state.Param.Maintenance.System, state.Param.Maintenance.PreLoadedMaintenanceTasks != null ? getContext().getString(R.string.textTimingBeltIntervals) : null, state.Param.TecDocNr, state.Param.TmaState.getVehicleFullName());
                    }
                }
            });
        }
    }

    private void showPopupMenu(View target)
    {
        // The popup is cached as a tag on the menu view, so it is inflated and given its listener
        // only once. Visibility and check marks are set again on every show.
        PopupMenu popupMenu = (PopupMenu)target.getTag(R.id.popover_menu);
        if (popupMenu == null)
        {
            popupMenu = new PopupMenu(getContext(), target);
            popupMenu.getMenuInflater().inflate(R.menu.haynes_maintenance, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
            target.setTag(R.id.popover_menu, popupMenu);
        }

        MenuItem itemByRubrics = popupMenu.getMenu().findItem(R.id.action_showByRubrics);
        // Preloaded tasks take precedence in refresh and are never reloaded, so switching the
        // grouping would have no effect; both choices are hidden then.
        itemByRubrics.setVisible(state.Param.Maintenance.PreLoadedMaintenanceTasks == null);

        MenuItem itemByLocation = popupMenu.getMenu().findItem(R.id.action_showByLocation);
        itemByLocation.setVisible(state.Param.Maintenance.PreLoadedMaintenanceTasks == null);

        // The check mark follows state.PlanType each time the popup opens.
        if (state.PlanType == MaintenancePlanType.ByRubrics)
            itemByRubrics.setChecked(true);
        else if (state.PlanType == MaintenancePlanType.ByLocation)
            itemByLocation.setChecked(true);

        popupMenu.getMenu().findItem(R.id.action_showLinks).setChecked(state.ShowSmartLinks);
        popupMenu.getMenu().findItem(R.id.action_showDetailedDescription).setChecked(state.ShowDetailedDescription);

        popupMenu.show();
    }

    /**
     * Shared by the cached popup; each branch reads the checked state after the toggle below.
     */
    private PopupMenu.OnMenuItemClickListener onMenuItemClickListener = new PopupMenu.OnMenuItemClickListener()
    {
        @Override
        public boolean onMenuItemClick(MenuItem item)
        {
            int id = item.getItemId();
            // The toggle comes first, so the branches see the new state. Clicking the plan type
            // that is already checked unchecks it, and none of the branches acts.
            item.setChecked(!item.isChecked());

            if (id == R.id.action_showByRubrics)
            {
                if (item.isChecked())
                {
                    state.PlanType = MaintenancePlanType.ByRubrics;
                    // Clearing the loaded tasks makes refresh fall through to a new request with
                    // the new maintenanceBasedType.
                    state.Param.Maintenance.MaintenanceTasks = null;
                    refresh();
                }
            }

            else if (id == R.id.action_showByLocation)
            {
                if (item.isChecked())
                {
                    state.PlanType = MaintenancePlanType.ByLocation;
                    state.Param.Maintenance.MaintenanceTasks = null;
                    refresh();
                }
            }

            else if (id == R.id.action_showLinks)
            {
                // Display options only rebuild the items from the data already loaded; nothing is
                // fetched.
                state.ShowSmartLinks = item.isChecked();
                showData();
            }

            else if (id == R.id.action_showDetailedDescription)
            {
                state.ShowDetailedDescription = item.isChecked();
                showData();
            }

            // Every menu click is consumed, including ids handled by none of the branches.
            return true;
        }
    };

    /**
     * Depth-first search by reference identity, not equals. A task's own followUpRepairs are
     * searched before its subTasks, and the first match wins. Returns null for a null list or when
     * nothing matches.
     */
    private ExtRepairtimeNodeV2 getFollowUpRepair(List<ExtMaintenanceTaskV7> tasks, ExtGeneralArticleV2 associatedArticle)
    {
        if (tasks == null)
            return null;
        for (ExtMaintenanceTaskV7 task : tasks)
        {
            if (task.followUpRepairs != null)
                for (ExtRepairtimeNodeV2 repairTime : task.followUpRepairs)
                {
                    if (repairTime.genarts != null)
                        for (ExtGeneralArticleV2 article : repairTime.genarts)
                            if (article == associatedArticle)
                                return repairTime;
                }
            ExtRepairtimeNodeV2 result = getFollowUpRepair(task.subTasks, associatedArticle);
            if (result != null)
                return result;
        }
        return null;
    }

    @Override
    public void refresh()
    {
        // Data already present is shown after the short delay of postShowData. Only when neither
        // list is set does a web request run.
        if (state.Param.Maintenance.PreLoadedMaintenanceTasks != null)
        {
            postShowData();
        }
        else if (state.Param.Maintenance.MaintenanceTasks != null)
        {
            postShowData();
        }
        else
        {
            getUIDataLoader(new HaynesProAsyncDataLoader<Void, List<ExtMaintenanceTaskV7>>(state.Param)
            {
                // follow-up repair articles start unchecked and optional
                void process(List<ExtMaintenanceTaskV7> list)
                {
                    if (list != null)
                    {
                        for (ExtMaintenanceTaskV7 task : list)
                        {
                            if (task.followUpRepairs != null)
                                for (ExtRepairtimeNodeV2 repairTime : task.followUpRepairs)
                                {
                                    if (repairTime.genarts != null)
                                        for (ExtGeneralArticleV2 article : repairTime.genarts)
                                        {
                                            article.mandatory = false;
                                            article.setChecked(false);
                                        }
                                }
                            // Recursion resets the articles of follow-up repairs at every subtask
                            // level too.
                            process(task.subTasks);
                        }
                    }
                }

                // Only the top-level list is marked. Subtasks keep the includeByDefault value they
                // came with, so every top-level task is shown and counted in the standard time.
                void ensureSections(List<ExtMaintenanceTaskV7> list)
                {
                    if (list != null)
                        for (ExtMaintenanceTaskV7 task : list)
                            task.includeByDefault = true;
                }

                @Override
                protected List<ExtMaintenanceTaskV7> run(Handler handler, Void aVoid) throws Exception
                {
                    // Each selected period's id as a string, sent as the periodId list.
                    List<String> periodIds = F.translateNotNull(state.Param.Maintenance.Periods,
                            (ExtMaintenancePeriodV6 data) -> F.toString(data.id));

                    // state.Param.Maintenance.System is dereferenced here, so it must be set
                    // whenever tasks are loaded, unlike in the articles label, which checks for
                    // null.
                    List<ExtMaintenanceTaskV7> result = getWebService().getResponseData("getMaintenanceTasksV7",
                            (InputStream stream) -> Json.getList(stream, null, ExtMaintenanceTaskV7.class),
                            new Object[] {"carTypeId", F.toString(state.Param.CarType.id),
                                    "systemId", F.toString(state.Param.Maintenance.System.id),
                                    "periodId", periodIds,
                                    "includeSmartLinks", "true",
                                    "includeServiceTimes", "true",
                                    "maintenanceBasedType", getMaintenanceBasedType()});
                    // process runs before ensureSections, and both work on the list before it is
                    // handed to the UI callback.
                    process(result);
                    ensureSections(result);
                    return result;
                }
            }).load(null, result ->
            {
                // The exception is handed to onException, and then Data is stored as it came, even
                // if null. A null result makes getItems return null, and the next refresh requests
                // the data again.
                appContext.onException(result.Exception, getContext());
                state.Param.Maintenance.MaintenanceTasks = result.Data;
                showData();
            });
        }
    }

    List<ExtMaintenanceTaskV7> getData()
    {
        // Preloaded tasks win over loaded ones, which is why refresh never replaces them.
        return F.defaultIfNull(state.Param.Maintenance.PreLoadedMaintenanceTasks, state.Param.Maintenance.MaintenanceTasks);
    }

    private String getMaintenanceBasedType()
    {
        if (state.PlanType == MaintenancePlanType.ByRubrics)
            return "SUBJECT_BASED";
        else if (state.PlanType == MaintenancePlanType.ByLocation)
            return "LOCATION_BASED";
        else
            return null;
    }

    private void postShowData()
    {
        // showData is deferred by 50 ms through the container's message queue instead of being
        // called directly.
        container.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                showData();
            }
        }, 50);
    }

    private void showData()
    {
        // All rebuilding goes through ContentViewer, which calls the items supplier set up in
        // init.
        contentViewer.refresh();
    }

    private double getStandardTime()
    {
        // An edited value replaces the whole computation.
        if (state.editableStandardTime != null)
            return state.editableStandardTime;

        // Without periods the result is 0, even when tasks are loaded.
        if (state.Param.Maintenance.Periods == null)
            return 0;

        List<Double> list = F.translateNotNull(state.Param.Maintenance.Periods, (ExtMaintenancePeriodV6 data) ->
        {
            ExtTime time = ExtTime.getCommercialTime(data.times);
            // Time values are in hundredths, and intValue drops any fraction, so 150 becomes 1.5.
            // A period without a commercial time maps to null.
            return (time != null && time.value != null) ? (Double)(time.value.intValue() / 100.0) : null;
        });

        // Example: periods of 150 and 75 plus one default task of 50 sum to 1.5 + 0.75 + 0.5 =
        // 2.75.
        addToStandardTime(list, getData());
        return F.sum(list);
    }

    /**
     * Adds the commercial times of tasks included by default, in the same hundredths conversion.
     * It descends only into the subtasks of included tasks, so subtasks of an excluded task are
     * never counted.
     */
    private void addToStandardTime(List<Double> list, List<ExtMaintenanceTaskV7> tasks)
    {
        if (tasks != null)
        {
            for (ExtMaintenanceTaskV7 task : tasks)
            {
                if (task.includeByDefault)
                {
                    ExtTime time = ExtTime.getCommercialTime(task.times);
                    if (time != null && time.value != null)
                    {
                        list.add(time.value.intValue() / 100.0);
                    }

                    addToStandardTime(list, task.subTasks);
                }
            }
        }
    }

    private void showStandardTime()
    {
        EditText standardTime = Utils.ViewHolder.get(container, R.id.standardTime);

        // An edited value of 0.0 leaves the field empty so the "0.00" hint shows. Setting the text
        // also fires the text watcher, which parses the formatted value back; 1.234 would come
        // back as 1.23.
        if (state.editableStandardTime != null)
            standardTime.setText(state.editableStandardTime == 0.0 ? null : new DecimalFormat("#0.00").format(state.editableStandardTime));
        else
        {
            // The computed branch sets the number input type and shows the sum with two decimals.
            standardTime.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            standardTime.setText(new DecimalFormat("#0.00").format(getStandardTime()));
        }
    }

    /**
     * Adds the selected extra work in integer hundredths to the standard time. Example: a standard
     * time of 2.75, an edited task time of 1.5 (150) and a checked follow-up repair of 40 give
     * 2.75 + 1.9 = 4.65.
     */
    private void showTotalTime(List<ContentItem> items)
    {
        int sum = 0;
        if (items != null)
        {
            for (ContentItem item : items)
            {
                // Only task and follow-up repair rows carry time; every other item type is
                // skipped.
                if (item instanceof TaskItem)
                    sum = addTime(sum, (TaskItem) item);
                else if (item instanceof FollowUpRepairItem)
                    sum = addTime(sum, (FollowUpRepairItem)item);
            }
        }

        double total = getStandardTime() + sum/100.0;
        String formatted = new DecimalFormat("#0.00").format(total);

        if (canAddToBasket)
        {
            TextView toBasketTime = Utils.ViewHolder.get(container, R.id.toBasketTime);
            toBasketTime.setText(formatted);

            // Enabled and red for a non-zero total, disabled and grey for zero. The toBasket click
            // checks this enabled state.
            Utils.ViewHolder.<View>get(container, R.id.basket_icon).setEnabled(total != 0);
            int color = ContextCompat.getColor(getContext(), total != 0 ? R.color.Red : R.color.the_grey);
            ImageViewCompat.setImageTintList(Utils.ViewHolder.get(container, R.id.basket_icon),
                    ColorStateList.valueOf(color));
        }
        else
        {
            TextView totalTime = Utils.ViewHolder.get(container, R.id.totalTime);
            // Shows the total-time label text followed by the total in bold, as HTML.
            totalTime.setText(Html.fromHtml(String.format("%s: <b>%s</b>", getContext().getString(R.string.textTotalTime), formatted)));
        }
    }

    /**
     * An edited task time is in hours, so it is multiplied by 100 and the compound assignment
     * turns it back into an int. The commercial time counts only for tasks not included by
     * default, because the included ones are already in the standard time, and only when that time
     * is selected.
     */
    private int addTime(int sum, TaskItem item)
    {
        if (item.EditableTime.get() && item.Task.editableTime != null)
            sum += item.Task.editableTime * 100;

        if (!item.Task.includeByDefault)
        {
            ExtTime time = item.CommercialTime.get();
            if (time != null && time.selected && time.value != null)
                sum += time.value.intValue();
        }
        return sum;
    }

    /**
     * A follow-up repair adds its value in hundredths only while it is checked.
     */
    private int addTime(int sum, FollowUpRepairItem item)
    {
        if (item.RepairTimeNodeV2.isChecked() && item.RepairTimeNodeV2.value != null)
            sum += item.RepairTimeNodeV2.value.intValue();
        return sum;
    }

    /**
     * Recursively checks or unchecks every task's generalArticles through all subTasks levels.
     */
    private void setSelected(List<ExtMaintenanceTaskV7> list, boolean selectAll)
    {
        if (list != null)
        {
            for (ExtMaintenanceTaskV7 task : list)
            {
                if (task.generalArticles != null)
                    for (ExtGeneralArticleV2 article : task.generalArticles)
                        article.setChecked(selectAll);
                setSelected(task.subTasks, selectAll);
            }
        }
    }

    private List<ContentItem> getItems(List<ExtMaintenanceTaskV7> list)
    {
        if (list != null)
        {
            List<ContentItem> result = new ArrayList<>();
            ArrayList<ContentItem> additionalItems = new ArrayList<>();
            // Top-level tasks start with no section and depth 0. Additional work goes into its own
            // list under the additional-work title.
            getItems(result, additionalItems, list, null, 0, getContext().getString(R.string.textAdditionalWork));
            // additional work items are listed before the regular tasks
            result.addAll(0, additionalItems);
            return result;
        }

        // A null task list gives ContentViewer null, not an empty list.
        return null;
    }

    /**
     * Walks the task tree and appends rows to items. Tasks not included by default are also
     * collected into additionalItems. The method also changes checked states as it goes, so
     * repeated rebuilds re-apply these selections.
     */
    private void getItems(List<ContentItem> items,
                          List<ContentItem> additionalItems,
                          List<ExtMaintenanceTaskV7> list,
                          String section,
                          int depth,
                          String additionalWorkSectionTitle)
    {
        if (list != null)
        {
            for (ExtMaintenanceTaskV7 task : list)
            {
                section = F.defaultIfNull(section, task.name);

                // With FastCalcData present and a descriptionId set, a task listed in
                // AdditionalWorkIds or as a FollowUpWorks key is checked. For follow-up works, the
                // repair times and articles listed by id are checked as well, and the first match
                // per id ends that inner loop.
                List<String> additionalLongDescription = null;
                if (task.descriptionId != null && state.Param.FastCalcData != null)
                {
                    if (!F.isNullOrEmpty(state.Param.FastCalcData.AdditionalWorkIds))
                    {
                        for (String id : state.Param.FastCalcData.AdditionalWorkIds)
                            if (task.descriptionId.equals(id))
                            {
                                task.setChecked(true);
                                break;
                            }
                    }
                    if (!F.isNullOrEmpty(state.Param.FastCalcData.FollowUpWorks))
                    {
                        for (String descriptionId : state.Param.FastCalcData.FollowUpWorks.keySet())
                            if (task.descriptionId.equals(descriptionId))
                            {
                                task.setChecked(true);

                                GroupedFollowUpWorks data = state.Param.FastCalcData.FollowUpWorks.get(descriptionId);
                                if (data != null)
                                {
                                    if (!F.isNullOrEmpty(data.RepairTimeId) && !F.isNullOrEmpty(task.followUpRepairs))
                                        for (String repairTimeId : data.RepairTimeId)
                                            for (ExtRepairtimeNodeV2 repairTime : task.followUpRepairs)
                                                if (repairTime.id.equals(repairTimeId))
                                                {
                                                    repairTime.setChecked(true);
                                                    break;
                                                }
                                }

                                if (data != null)
                                {
                                    if (!F.isNullOrEmpty(data.ArticleId) && !F.isNullOrEmpty(task.generalArticles))
                                        for (Long articleId : data.ArticleId)
                                            for (ExtGeneralArticleV2 article : task.generalArticles)
                                                if (article.id.equals(articleId))
                                                {
                                                    article.setChecked(true);
                                                    break;
                                                }
                                }
                            }
                    }
                }

                // A checked optional task is shown inline in the same way as a default task.
                boolean showTask = task.includeByDefault || task.isChecked();
                if (showTask)
                {
                    // Only leaf tasks get a row of their own. With detailed descriptions on, the
                    // first long description replaces the TaskItem, and the rest are saved for
                    // after the links. With three descriptions, one becomes the row and two
                    // follow.
                    if (task.subTasks == null)
                    {
                        if (F.count(task.longDescriptions) > 0 && state.ShowDetailedDescription)
                        {
                            additionalLongDescription = new ArrayList<>(task.longDescriptions);
                            items.add(new DescriptionItem(section, depth, additionalLongDescription.remove(0), false, !task.includeByDefault));
                        }
                        else
                        {
                            items.add(new TaskItem(section, depth, task));
                        }
                    }

                    if (task.generalArticles != null)
                    {
                        for (ExtGeneralArticleV2 article : task.generalArticles)
                        {
                            // A checked task re-checks its non-mandatory articles on every
                            // rebuild.
                            if (task.isChecked() && !article.mandatory)
                                article.setChecked(true);

                            items.add(new ArticleItem(section, depth, article));
                        }
                    }

                    if (task.followUpRepairs != null)
                    {
                        for (ExtRepairtimeNodeV2 repairTime : task.followUpRepairs)
                        {
                            // Each follow-up repair row is directly followed by the rows of its
                            // own articles.
                            items.add(new FollowUpRepairItem(section, depth, repairTime));
                            if (repairTime.genarts != null)
                                for (ExtGeneralArticleV2 article : repairTime.genarts)
                                    items.add(new ArticleItem(section, depth, article));
                        }
                    }

                    // Link items are added through Helper; state.ShowSmartLinks is passed with
                    // them.
                    Helper.addLinkItems(items, section, task.smartLinks, depth, state.ShowSmartLinks);

                    if (additionalLongDescription != null)
                        for (String description : additionalLongDescription)
                            items.add(new DescriptionItem(section, depth, description, true, false));
                }

                // Optional leaf tasks are always offered in the additional-work list, checked or
                // not.
                if (!task.includeByDefault && task.subTasks == null)
                    addAdditionalItem(additionalItems, additionalWorkSectionTitle, task);

                // Subtasks take this task's name as their section, and depth is passed on
                // unchanged.
                if (task.includeByDefault || task.isChecked())
                    getItems(items, additionalItems, task.subTasks, task.name, depth, additionalWorkSectionTitle);
            }
        }
    }

    private void addAdditionalItem(List<ContentItem> items, String additionalWorkSectionTitle, ExtMaintenanceTaskV7 task)
    {
        String title = task.name;
        // With a remark, the title reads as the name followed by the remark in parentheses.
        if (task.remark != null) title = String.format("%s (%s)", title, task.remark);
        String section = additionalWorkSectionTitle;
        String oeNumbers = task.getOeNumbers();
        // Marks the task as listed under additional work; the item always sits at depth 0 under
        // the shared section title.
        task.fromAdditional = true;
        items.add(new AdditionalWorkItem(section, 0, title, oeNumbers, task));
    }

    @Override
    protected void onDestroy()
    {
        // Pending loads bound to the container are cancelled, and the keyboard opened for the time
        // field is closed.
        ViewDataLoader.cancel(container);
        getAndroidAware().hideSoftKeyboard();
    }

    static Bundle getWrapperBundle(ModuleParam param)
    {
        // Packs a fresh State with the parameter; both hosts start from this bundle.
        return ModuleControllerState.getWrapperBundle(new State(), param, MaintenanceTaskV7Viewer.class);
    }

    @Override
    public boolean setHeaderCallback(F.Action<Map<String, Integer>> headerCallback, String tag)
    {
        // The callback is taken only for a matching source tag and only after init has created the
        // ContentViewer; it then runs whenever ContentViewer reports loaded data.
        if (contentViewer != null && state.Param.Source.equals(tag))
        {
            contentViewer.onDataLoaded = headerCallback;
            return true;
        }

        return false;
    }

    @Override
    public String getContentSource()
    {
        return state.Param.Source;
    }

    @Override
    public void onBookmarkClicked(int sectionIndex)
    {
        // Scrolling to the section is left to ContentViewer, with the quick-return view passed
        // along.
        contentViewer.onSectionBookmarkClicked(sectionIndex, quickReturn);
    }

    /**
     * Persists the view options and the edited time. A missing key falls back to the field's
     * current value, so defaults are ByRubrics, links shown and detailed descriptions hidden.
     * editableStandardTime stays null unless a value was saved.
     */
    public static class State extends ModuleControllerState<ModuleParam>
    {
        final static String SELECT_ALL_KEY = "SELECT_ALL";
        final static String PLAN_TYPE_KEY = "PLAN_TYPE";
        final static String SHOW_SMART_LINKS_KEY = "SHOW_SMART_LINKS";
        final static String SHOW_DETAILED_DESCRIPTION_KEY = "SHOW_DETAILED_DESCRIPTION";
        final static String EDITABLE_STANDARD_TIME_KEY = "STANDARD_TIME";

        boolean selectAll;
        MaintenancePlanType PlanType = MaintenancePlanType.ByRubrics;
        boolean ShowSmartLinks = true;
        boolean ShowDetailedDescription = false;
        Double editableStandardTime;

        @Override
        public void fromBundle(Bundle bundle)
        {
            super.fromBundle(bundle);
            selectAll = F.getBoolean(bundle, SELECT_ALL_KEY, false);
            // getSerializable returns null when the key is absent, and the current PlanType is
            // then kept.
            PlanType = F.defaultIfNull((MaintenancePlanType)bundle.getSerializable(PLAN_TYPE_KEY), PlanType);
            ShowSmartLinks = F.getBoolean(bundle, SHOW_SMART_LINKS_KEY, ShowSmartLinks);
            ShowDetailedDescription = F.getBoolean(bundle, SHOW_DETAILED_DESCRIPTION_KEY, ShowDetailedDescription);
            editableStandardTime = F.getDouble(bundle, EDITABLE_STANDARD_TIME_KEY, editableStandardTime);
        }

        @Override
        public void toBundle(Bundle bundle)
        {
            super.toBundle(bundle);
            F.putBoolean(bundle, SELECT_ALL_KEY, selectAll);
            bundle.putSerializable(PLAN_TYPE_KEY, PlanType);
            F.putBoolean(bundle, SHOW_SMART_LINKS_KEY, ShowSmartLinks);
            F.putBoolean(bundle, SHOW_DETAILED_DESCRIPTION_KEY, ShowDetailedDescription);
            F.putDouble(bundle, EDITABLE_STANDARD_TIME_KEY, editableStandardTime);
        }
    }
}

/*
 * Shows the fast calculator's current result as a grid of article, consumable and repair-time
 * items, plus the additional-work and follow-up-work overlay categories, and sends user actions
 * back to the calculation service. Every action, whether a button, input change, drop-down pick or
 * selection item, goes through a FastCalculatorDataLoader that runs an execute call against the
 * stored command output. The returned output replaces state.Param.CalcCmdOut, and showData redraws
 * the active category and broadcasts events. The nested State holds the shared ModuleParam and the
 * chosen category and saves both to a Bundle, while event handlers registered in init feed outside
 * events into the same submit-and-redraw path.
 */
package de.brilevia.modules.fastCalculator.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.ModuleControllerState;
import de.brilevia.core.F;
import de.brilevia.data.loader.ViewDataLoader;
import de.brilevia.enums.ECatalogType;
import de.brilevia.modules.articleDetail.ArticleDetailModule;
import de.brilevia.modules.fastCalculator.FastCalculatorModule;
import de.brilevia.modules.fastCalculator.Helper;
import de.brilevia.modules.fastCalculator.ModuleParam;
import de.brilevia.modules.fastCalculator.events;
import de.brilevia.modules.fastCalculator.repository.FastCalculatorDataLoader;
import de.brilevia.modules.fastCalculator.repository.data.CalculationCategory;
import de.brilevia.modules.fastCalculator.ui.adapters.FastCalculationAdapter;
import de.brilevia.modules.fastCalculator.ui.models.ActionsRepository;
import de.brilevia.modules.fastCalculator.ui.models.FastCalculationItems;
import de.brilevia.modules.fastCalculator.ui.models.ItemLists;
import de.brilevia.object.Article;
import de.brilevia.repository.IDataLoader;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.Events;
import de.brilevia.ui.BaseActivity;
import de.brilevia.ui.fragment.ControllerFragment;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareController;
import de.brilevia.ui.view.generic.Controller;
import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1;
import de.brilevia.ws.v4.FastCalculator.V1.AdditionalWorkCalcState;
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput;
import de.brilevia.ws.v4.FastCalculator.V1.CalcSelectionItem;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;
import de.brilevia.ws.v4.FastCalculator.V1.CalcStateButton;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcInput;
import de.brilevia.ws.v4.FastCalculator.V1.ECalcState;
import de.brilevia.ws.v4.FastCalculator.V1.FollowupWorkCalcState;
import de.brilevia.ws.v4.FastCalculator.V1.SelectableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller typed on the nested State, whose Param and category are read by nearly every method
 * here; the base constructor receives State.class together with the args bundle.
 */
public class FastCalculation extends AndroidAwareController<FastCalculation.State> {

    /**
     * One adapter instance is kept for the controller's whole life; setCategory only reattaches it
     * to the grid, it never creates a new one.
     */
    FastCalculationAdapter adapter;
    FastButtons buttons;
    GridView gridView;

    // ///////////////////////////////////////////////////////////////////////////
    //
    // ctor
    //
    // ///////////////////////////////////////////////////////////////////////////

    public FastCalculation(AppContext context, ViewGroup container, ModuleParam param, AndroidAware androidAware) {
        // Wraps the module parameter into an args bundle whose category is All, then uses the
        // Bundle constructor.
        this(context, container, getWrapperBundle(param), androidAware);
    }
    
    public FastCalculation(AppContext context, ViewGroup container, Bundle args, AndroidAware androidAware) {
        super(context, container, args, State.class, androidAware);
        // Runs after super so that container, appContext and the android bridge set up by the base
        // class are available.
        init();
    }

    /**
     * Default currency code from the app config, read once in init.
     */
    String currency;
    void init() {
        // The layout must be inflated into the container before the findViewById and ViewHolder
        // lookups below, which would otherwise find nothing.
        ViewDataLoader.wrapContainer(R.layout.fast_calculator_calculation, container);
        gridView = container.findViewById(R.id.gridView);
        adapter = new FastCalculationAdapter(appContext, getContext(), getAndroidAware());
        gridView.setAdapter(adapter);

        // The button bar is its own controller bound to the buttonsContainer view, and it is
        // destroyed in onDestroy.
        buttons = new FastButtons(appContext, Utils.ViewHolder.get(container, R.id.buttonsContainer));
        currency = appContext.getConfig().getDefaultCurrencyCode();

        setShowTitle(true);
        // Listeners are registered last because they reference the buttons and adapter created
        // above.
        initEventListeners();
    }

    void initEventListeners() {
        // Only tablets react to category selection events, so on phones the category changes only
        // through the bundle or the refresh paths below.
        if (appContext.getConfig().isTablet()) {
            Events.getEvents(getContext()).addEventHandler(this, events.CalculationAllCategorySelected.class, (s, a) -> setCategory(CalculationCategory.All));
            Events.getEvents(getContext()).addEventHandler(this, events.CalculationCategorySelected.class, (s, a) -> setCategory(Helper.getCategory(a.CalcResultType)));
            Events.getEvents(getContext()).addEventHandler(this, events.CalculationOverlayStateSelected.class, (s, a) -> setCategory(Helper.getCategory(a.CalcState)));
        }

        // Dismiss if a state before the calculation is received from this controller (or from the summary on phones)
        Events.getEvents(getContext()).addEventHandler(this, events.CalcStateReceivedEventArgs.class, (s, a) -> {
            // The sender decides: a state from this controller always counts, a state from
            // CalculationSummary counts only on phones. Because showData broadcasts with this as
            // sender, a refresh that returns a step before Calculation dismisses this screen.
            if (a.State != null) {
                // A type code lower than Calculation's code marks a step that comes before the
                // calculation in the enum's order.
                if (a.State.Type.getCode() < ECalcState.Calculation.getCode() && (s instanceof FastCalculation || (s instanceof CalculationSummary && !appContext.getConfig().isTablet())))
                    getAndroidAware().dismiss();
            }
        });

        // Add Alternative Selectable Article
        Events.getEvents(getContext()).addEventHandler(this, events.AddAlternativeArticleEventArgs.class, (s, a) -> submitInput(a.Article.ReplaceInput));

        // Select drop-down item
        Events.getEvents(getContext()).addEventHandler(this, events.SelectCalcDropDown.class, (s, a) -> {
            // Removing a drop-down is sent as a plain input, while any other drop-down change goes
            // through executeDropDownClick with the selected entry.
            if (a.Item.Type == ECalcInput.RemoveDropDown) {
                submitInput(a.Item);
            } else {
                dropDownSelected(a.Item);
            }
        });

        // On InputChanged
        Events.getEvents(getContext()).addEventHandler(this, events.OnInputChanged.class, (s, a) -> submitInput(a.Item));

        // Buttons
        buttons.setOnButtonClicked(b -> onButtonClick(b, CalculationCategory.All));

        // The adapter's callbacks are wired here, once the event handlers are registered.
        setAdapterActions();
    }

    /**
     * Maps each adapter callback to a method of this controller, so item views never call the
     * service themselves.
     */
    void setAdapterActions() {
        ActionsRepository actions = new ActionsRepository();

        actions.onArticleList = this::toArticleList;
        actions.onArticleListUniversal = this::toArticleListUniversal;

        actions.onConsumable = this::consumableOperation;

        actions.onRepairTime = this::repairTimeOperation;

        actions.submitInput = this::submitInput;

        actions.onAdditionalWork = this::additionalWorkSelected;
        actions.onFollowUpWork = this::followUpWorkSelected;

        actions.onAlternativeParts = this::showAlternativeParts;

        actions.onConsumableDropDown = this::showConsumableDropDownDialog;
        actions.onDropDownSelected = this::dropDownSelected;
        actions.onArticleDetail = this::onArticleDetail;

        actions.onArticleDirectSearch = this::onArticleSearch;
        adapter.setActions(actions);
    }

    /**
     * The bar buttons always pass All, so after an overlay button the grid returns to the combined
     * list.
     */
    void onButtonClick(CalcStateButton button, CalculationCategory category) {
        refresh(new FastCalculatorDataLoader<CalcStateButton, ExecuteCalcCmdOut_V1>(state.Param) {
            @Override
            protected ExecuteCalcCmdOut_V1 run(Handler handler, CalcStateButton item) throws Exception {
                // The button's Type is executed against the whole current command output, not
                // against a single overlay state.
                return executeOverlayButtonClick(state.Param.CalcCmdOut, item.Type);
            }
        }, button, category);
    }


    /**
     * Toggles the title bar, which init turns on by default.
     */
    public void setShowTitle(boolean show) {
        F.setViewVisibility(Utils.ViewHolder.get(container, R.id.titleBar), show);
    }

    /**
     * Redraws from the stored state only; no request is made.
     */
    @Override
    public void refresh() {
        showData();
    }

    <T> void refresh(IDataLoader<T, ExecuteCalcCmdOut_V1> loader, T arg) {
        // The result callback writes the new output into the shared Param before redrawing, so
        // later loaders run against it.
        getUIDataLoader(loader).load(arg, result -> {
            // Store the received CalcCmdOut
            state.Param.CalcCmdOut = F.defaultIfNull(result.Data, state.Param.CalcCmdOut);
            showData();
        });
    }

    <T> void refresh(IDataLoader<T, ExecuteCalcCmdOut_V1> loader, T arg, CalculationCategory category) {
        // Same as the two-argument refresh, but it also switches to the given category before
        // redrawing.
        getUIDataLoader(loader).load(arg, result -> {
            // Store the received CalcCmdOut
            state.Param.CalcCmdOut = F.defaultIfNull(result.Data, state.Param.CalcCmdOut);
            showData(category);
        });
    }

    void showData(CalculationCategory category) {
        // The category is stored first because showData reads it through setCategory.
        state.category = category;
        showData();
    }

    void showData() {
        // Grid, buttons and title are updated before the events below go out, so listeners see the
        // new view.
        setCategory(state.category);

        // Other controllers learn the active step from this event, and this controller's own
        // handler may dismiss it here.
        Events.getEvents(getContext()).onEvent(this, new events.CalcStateReceivedEventArgs(state.Param.getActiveCalcState()));
        // Leaving an overlay category for All is announced as overlay finished; any other category
        // is reported as displayed.
        if (state.category == CalculationCategory.All)
	    {
            Events.getEvents(getContext()).onEvent(this, new events.CalculationOverlayFinished());
        } else {
            Events.getEvents(getContext()).onEvent(this, new events.CalcCategoryDisplayedEventArgs(state.category));
        }

        // Cross Delete Dialog
        CalcState calcState = state.Param.getActiveDialogCalcState();
        // A dialog is only opened when the active dialog state is a CrossDeleteDialog, and the
        // input chosen in it is submitted like any other.
        if (calcState != null && calcState.Type == ECalcState.CrossDeleteDialog) {
            new CrossDeleteDialog(getContext(), calcState, i -> submitInput(i));
        }
    }

    public void setCategory(CalculationCategory category) {
        // Reattaching the adapter happens only on an actual category change, so same-category
        // refreshes keep the grid as it is.
        if (state.category != category)
            gridView.setAdapter(adapter);

        state.category = category;
        showCategory();
    }

    void showCategory() {
        // Buttons exist only for the Additional and FollowUps categories; for any other category
        // null is passed to the bar.
        buttons.refresh(state.getActiveCalcStateButtons());
        // The item list is rebuilt from the state on every call through getItems.
        adapter.setItems(getItems(), true);
        String title;
        switch (state.category) {
            case All:
                title = getContext().getString(R.string.textCalculation);
                break;
            default:
                // Overlay categories use the overlay state's tab label, others the active state's
                // label, and either may be null.
                title = state.getActiveStateTitle();
                break;
        }

        ((TextView) Utils.ViewHolder.get(container, R.id.title)).setText(title);
    }

    /**
     * For example, All with two articles, one consumable and three repair times gives six items in
     * that order. All never includes additional or follow-up items, and an unknown category
     * returns null.
     */
    List<FastCalculationItems.Item> getItems() {
        ItemLists lists = new ItemLists(getContext(), state);
        if (state.category == CalculationCategory.All) {
            ArrayList<FastCalculationItems.Item> items = new ArrayList<FastCalculationItems.Item>();
            F.addAll(lists.getArticleItems(), items);
            F.addAll(lists.getConsumableItems(), items);
            F.addAll(lists.getRepairtimeItems(), items);
            return items;
        } else if (state.category == CalculationCategory.Articles) {
            return lists.getArticleItems();
        } else if (state.category == CalculationCategory.Consumables) {
            return lists.getConsumableItems();
        } else if (state.category == CalculationCategory.RepairTimes) {
            return lists.getRepairtimeItems();
        } else if (state.category == CalculationCategory.Additional) {
            return lists.getAdditionalItems();
        } else if (state.category == CalculationCategory.FollowUps) {
            return lists.getFollowUpItems();
        } else {
            return null;
        }
    }

    void submitInput(CalcInput input) {
        refresh(new FastCalculatorDataLoader<CalcInput, ExecuteCalcCmdOut_V1>(state.Param) {
            @Override
            protected ExecuteCalcCmdOut_V1 run(Handler handler, CalcInput item) throws Exception {
                // Each submit runs against the output stored at run time, not the output present
                // when the loader was built.
                return executeSubmitInput(state.Param.CalcCmdOut, item);
            }
        }, input);
    }

    void toArticleList(long articleId, String supplierNumber) {
        // Each navigation passes the current state.Param to FastCalculatorModule along with the
        // search values.
        appContext.getModule(FastCalculatorModule.class).startArticleList(getContext(), articleId, state.Param, supplierNumber);
    }

    void onArticleSearch(String supplierNumber, String articleNumber) {
        appContext.getModule(FastCalculatorModule.class).startArticleDirectSearch(getContext(), articleNumber, supplierNumber, state.Param);
    }

    void toArticleListUniversal(String specification, String value) {
        appContext.getModule(FastCalculatorModule.class).startUniversalArticleSearch(getContext(), specification, value, state.Param);
    }

    void consumableSelected(FastCalculationItems.ConsumableItem consumable) {
    }

    /**
     * SELECT goes to consumableSelected and DELETE submits the consumable's RemoveInput; any other
     * action does nothing.
     */
    void consumableOperation(FastCalculationItems.ConsumableItem item) {
        if (item.action == FastCalculationItems.EAction.SELECT) {
            consumableSelected(item);
        } else if (item.action == FastCalculationItems.EAction.DELETE) {
            submitInput(item.consumable.RemoveInput);
        }
    }

    void repairTimeSelected(FastCalculationItems.RepairTimeItem item) {

    }

    /**
     * Same routing as consumables: DELETE submits the repair time's RemoveInput, while other
     * actions besides SELECT are ignored.
     */
    void repairTimeOperation(FastCalculationItems.RepairTimeItem item) {
        if (item.action == FastCalculationItems.EAction.SELECT) {
            repairTimeSelected(item);
        } else if (item.action == FastCalculationItems.EAction.DELETE) {
            submitInput(item.repairTime.RemoveInput);
        }
    }

    private void showConsumableDropDownDialog(CalcInput calcInput) {
        Bundle args = new Bundle();
        // The bundle key tells the dialog which kind of consumable list to show; any other input
        // type leaves the bundle empty.
        if (calcInput.Type == ECalcInput.ConsumableSpecifications) {
            args.putParcelable("consumable_specifications", calcInput);
        } else if (calcInput.Type == ECalcInput.ConsumableLabel) {
            args.putParcelable("consumable_type", calcInput);
        }
        // The cast requires the hosting context to be a BaseActivity in order to reach its
        // fragment manager.
        AlternativeArticleDialog.DialogFragment.show(getContext(), ((BaseActivity) getContext()).getSupportFragmentManager(), args);
    }

    void dropDownSelected(CalcInput input) {
        refresh(new FastCalculatorDataLoader<CalcInput, ExecuteCalcCmdOut_V1>(state.Param) {
            @Override
            protected ExecuteCalcCmdOut_V1 run(Handler handler, CalcInput item) throws Exception {
                // The first entry with IsSelected set is sent with the input, and findFirst yields
                // null when no entry is selected.
                return executeDropDownClick(state.Param.CalcCmdOut, F.findFirst(input.DropDownItems, null, (i, s) -> i.IsSelected), input);
            }
        }, input);
    }

    void onArticleDetail(Article article) {
        // Detail is always opened in the Pkw catalog, using the vehicle's KType number and
        // TmaState from the shared param.
        Object args = ArticleDetailModule.getArgs(ECatalogType.Pkw, article, state.Param.getKtypNr(), state.Param.TmaState, false);
        appContext.getModule(ArticleDetailModule.class).start(appContext, getContext(), args);
    }

    void onSelectableItemSelected(SelectableItem item) {
        refresh(new FastCalculatorDataLoader<SelectableItem, ExecuteCalcCmdOut_V1>(state.Param) {
            @Override
            protected ExecuteCalcCmdOut_V1 run(Handler handler, SelectableItem selectableItem) throws Exception {
                // Only the item's Id is sent, and it is executed against the whole command output.
                return executeSelectSelectionItem(state.Param.CalcCmdOut, selectableItem.Id);
            }
        }, item);
    }

    void additionalWorkSelected(FastCalculationItems.AdditionalItem item) {
        refresh(new FastCalculatorDataLoader<CalcSelectionItem, ExecuteCalcCmdOut_V1>(state.Param) {
            @Override
            protected ExecuteCalcCmdOut_V1 run(Handler handler, CalcSelectionItem selectionItem) throws Exception {
                // Unlike onSelectableItemSelected, the selection is executed against the active
                // overlay state, and refresh is called without a category so the overlay stays
                // shown.
                return executeSelectSelectionItem(state.Param.getActiveOverlayCalcState(), selectionItem.Id);
            }
        }, item.selectionItem);
    }

    void followUpWorkSelected(FastCalculationItems.FollowUpItem item) {
        refresh(new FastCalculatorDataLoader<CalcSelectionItem, ExecuteCalcCmdOut_V1>(state.Param) {
            @Override
            protected ExecuteCalcCmdOut_V1 run(Handler handler, CalcSelectionItem selectionItem) throws Exception {
                // Mirrors additionalWorkSelected against the same overlay state.
                return executeSelectSelectionItem(state.Param.getActiveOverlayCalcState(), selectionItem.Id);
            }
        }, item.selectionItem);
    }

    void showAlternativeParts(FastCalculationItems.ArticleItem item) {
        Bundle args = new Bundle();
        // The article is passed whole under the key that the alternative-article dialog reads.
        args.putParcelable("alternative_items", item.article);
        AlternativeArticleDialog.DialogFragment.show(getContext(), ((BaseActivity) getContext()).getSupportFragmentManager(), args);
    }

    @Override
    protected void onDestroy() {
        // The button bar is a separate controller and is destroyed explicitly along with this one.
        Controller.destroy(buttons);
    }

    // ///////////////////////////////////////////////////////////////////////////
    //
    // static helpers
    //
    // ///////////////////////////////////////////////////////////////////////////

    public static class Fragment extends ControllerFragment<FastCalculation> {
        @Override
        protected FastCalculation createController(AppContext appContext, ViewGroup container, Bundle savedInstanceState) {
            // The controller is rebuilt from the saved instance bundle through getBundle, so the
            // state restored by fromBundle decides the category.
            return new FastCalculation(appContext, container, getBundle(savedInstanceState), getAndroidAware());
        }
    }

    static Bundle getWrapperBundle(ModuleParam param) {
        return getWrapperBundle(param, CalculationCategory.All);
    }

    /**
     * A fresh State carries only the category; ModuleControllerState adds the param and the
     * controller class to the bundle.
     */
    static Bundle getWrapperBundle(ModuleParam param, CalculationCategory category) {
        State state = new State();
        state.category = category;
        return ModuleControllerState.getWrapperBundle(state, param, FastCalculation.class);
    }

    // ///////////////////////////////////////////////////////////////////////////
    //
    // state
    //
    // ///////////////////////////////////////////////////////////////////////////

    public static class State extends ModuleControllerState<ModuleParam> {

        /**
         * Bundle key under which toBundle and fromBundle store the category.
         */
        static final String CATEGORY_KEY = "CATEGORY";

        public State() {
        }

        /**
         * All is the default for new states and the fallback when a bundle lacks the key.
         */
        public CalculationCategory category = CalculationCategory.All;

        public AdditionalWorkCalcState getAdditionalWorkCalcState() {
            // Returns a state only while AdditionalWork is the active overlay; the cast relies on
            // Helper returning that state for this type.
            if (Param.CalcCmdOut != null && Param.CalcCmdOut.ActiveOverlayCalcState == ECalcState.AdditionalWork)
                return (AdditionalWorkCalcState) Helper.getCalcState(Param.CalcCmdOut, ECalcState.AdditionalWork);

            return null;
        }

        public FollowupWorkCalcState getFollowUpWorkCalcState() {
            // Returns a state only while FollowupWork is the active overlay, otherwise null.
            if (Param.CalcCmdOut != null && Param.CalcCmdOut.ActiveOverlayCalcState == ECalcState.FollowupWork)
                return (FollowupWorkCalcState) Helper.getCalcState(Param.CalcCmdOut, ECalcState.FollowupWork);

            return null;
        }

        List<CalcStateButton> getActiveCalcStateButtons() {
            // Overlay buttons apply only to the two overlay categories; any other category yields
            // null.
            if (category == CalculationCategory.Additional || category == CalculationCategory.FollowUps) {
                return Param.getActiveOverlayCalcStateButtons();
            }
            return null;
        }

        String getActiveStateTitle() {
            CalcState state;
            if (category == CalculationCategory.Additional || category == CalculationCategory.FollowUps) {
                state = Param.getActiveOverlayCalcState();
            } else {
                state = Param.getActiveCalcState();
            }
            // The title comes from the state's tab label, and null is returned when there is no
            // state.
            return state != null ? state.Tab.Label : null;
        }

        @Override
        public void fromBundle(Bundle state) {
            super.fromBundle(state);
            // A bundle without the key keeps the current category, which is All for a new State.
            category = F.defaultIfNull((CalculationCategory) state.getSerializable(CATEGORY_KEY), category);
        }

        @Override
        public void toBundle(Bundle state) {
            super.toBundle(state);
            // The category enum is stored as Serializable after the base fields written by super.
            state.putSerializable(CATEGORY_KEY, category);
        }
    }
}

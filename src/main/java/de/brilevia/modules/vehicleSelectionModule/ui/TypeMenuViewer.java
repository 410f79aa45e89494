/*
 * Builds a grid of shortcut links for one selected vehicle type and starts the matching module
 * when a link is tapped. The nested State carries a ModuleParam (vehicle, catalog type, tracking
 * state) plus a year filter and a display name, and saves them to and restores them from a Bundle.
 * refresh first makes sure the vehicle's availability flags are loaded through a UI data loader,
 * then showData runs the has... checks in a fixed order, hands the resulting links to the adapter
 * and passes them to the callback given to refresh(call). Several checks depend on whether the
 * device is a tablet, and the static getWrapperBundle overloads build the Bundle from which this
 * controller's state is created.
 */
package de.brilevia.modules.vehicleSelectionModule.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.ModuleControllerState;
import de.brilevia.core.F;
import de.brilevia.data.TMA_State;
import de.brilevia.data.TecCatModule;
import de.brilevia.data.adapter.AutoFitGridLayoutManager;
import de.brilevia.data.adapter.GridLayoutCenterDecoration;
import de.brilevia.data.adapter.generic.TecCat_RecyclerViewAdapter;
import de.brilevia.data.loader.ViewDataLoader;
import de.brilevia.enums.ECatalogType;
import de.brilevia.modules.DAT.DatModule;
import de.brilevia.modules.autoData.AutoDataModule;
import de.brilevia.modules.eurotax.EuroTaxModule;
import de.brilevia.modules.fastCalculator.FastCalculatorModule;
import de.brilevia.modules.haynesPro.HaynesProModule;
import de.brilevia.modules.repairTimes.RepairTimesModule;
import de.brilevia.modules.serviceData.ServiceDataModule;
import de.brilevia.modules.topGenArts.TopGenArtsModule;
import de.brilevia.modules.vehicleDetail.VehicleDetailModule;
import de.brilevia.modules.vehicleSelectionModule.Helper;
import de.brilevia.modules.vehicleSelectionModule.ModuleParam;
import de.brilevia.modules.vehicleSelectionModule.repository.KTypeLoaderHelper;
import de.brilevia.object.cars.CatalogType;
import de.brilevia.object.cars.Haynes_KTypData_V1;
import de.brilevia.object.cars.KTypData;
import de.brilevia.repository.IDataLoader;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.CatalogActivity;
import de.brilevia.ui.EurotaxCategories;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareController;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic over State, so the inherited state field is typed as TypeMenuViewer.State and its Param
 * is a vehicle-selection ModuleParam.
 */
public class TypeMenuViewer extends AndroidAwareController<TypeMenuViewer.State> {

    /**
     * Declared in the same order in which getLinkItems adds the links, and onItemSelected has a
     * case for every value.
     */
    public enum LinkType {
        Top10GenArts,
        Eurotax,
        DAT,
        RepairTimes,
        ServiceData,
        AutoData,
        HaynesInspection,
        HaynesTechnical,
        FastCalculator,
        Details
    }


    RecyclerView recyclerView;
    /**
     * Read once in init; the tablet-only checks and getAvailableRepairTimes use this cached value.
     */
    boolean isTablet;
    Adapter adapter;
    /**
     * Set by refresh(call), run after every showData, and cleared in onDestroy.
     */
    F.Action<List<LinkType>> onDataLoaded;

    /**
     * Holds only the year filter and type name itself; everything about the vehicle comes through
     * the inherited Param.
     */
    public static class State extends ModuleControllerState<ModuleParam> {
        static final String SELECTED_YEAR_FILTER_KEY = "SELECTED_YEAR_FILTER";
        static final String TYPE_NAME_KEY = "TYPE_NAME_KEY";

        Integer selectedYearFilter;
        String typeName;

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            // The current field value is the fallback, so a bundle without the key leaves
            // selectedYearFilter as it was (null on a fresh State).
            selectedYearFilter = F.getInteger(bundle, SELECTED_YEAR_FILTER_KEY, selectedYearFilter);
            typeName = bundle.getString(TYPE_NAME_KEY);
        }


        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            F.putInteger(bundle, SELECTED_YEAR_FILTER_KEY, selectedYearFilter);
            bundle.putString(TYPE_NAME_KEY, typeName);
        }

        /**
         * Returns null when no vehicle is set; every caller in this class checks for null before
         * reading flags.
         */
        KTypData getKTypData() {
            KTypData typData = null;
            if (Param.Vehicle != null)
                typData = Param.Vehicle.getKTypData();
            return typData;
        }

        Haynes_KTypData_V1 getHaynesKTypData() {
            Haynes_KTypData_V1 typData = null;
            if (Param.Vehicle != null)
                typData = Param.Vehicle.getHaynesKTypData();
            return typData;
        }
    }

    /**
     * init runs inside the constructor, so the layout and adapter exist before refresh can be
     * called.
     */
    public TypeMenuViewer(AppContext appContext, ViewGroup container, Bundle savedInstanceState, AndroidAware parent) {
        super(appContext, container, savedInstanceState, State.class, parent);
        init();
    }

    /**
     * When set, it replaces the inherited wrapping of data loaders; refresh goes through
     * getUIDataLoader, so this hook controls how the availability load is run.
     */
    public F.Function<IDataLoader, IDataLoader> UIDataLoaderProvider;

    @Override
    public <TState, TData> IDataLoader<TState, TData> getUIDataLoader(IDataLoader<TState, TData> baseDataLoader) {
        if (UIDataLoaderProvider != null)
            return UIDataLoaderProvider.perform(baseDataLoader);
        return super.getUIDataLoader(baseDataLoader);
    }

    void init() {
        isTablet = appContext.getConfig().isTablet();
        // The layout must be placed in the container before findViewById, otherwise the recycler
        // view lookup would find nothing.
        ViewDataLoader.wrapContainer(R.layout.product_group_selector_link, container);
        recyclerView = container.findViewById(R.id.recyclerView);
        adapter = new Adapter(getContext());
        // The column width is 150 dp converted to pixels, so the number of columns follows the
        // screen width.
        AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(recyclerView,
                F.convertDpToPixel(getContext(), 150));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridLayoutCenterDecoration());
        recyclerView.setAdapter(adapter);
        initEventListeners();
    }

    void initEventListeners() {
        // The clicked position is mapped back through the adapter, so the link reached is the one
        // in the list currently shown.
        adapter.setOnItemClickListener(((view, position, selection) -> onItemSelected(adapter.getItem(position), view)));
    }

    /**
     * No default branch; a new LinkType value without a case here would do nothing when tapped.
     */
    void onItemSelected(LinkType item, View view) {
        switch (item) {
            case Top10GenArts:
                startTopGenArts(view);
                break;
            case Eurotax:
                startEurotax();
                break;

            case DAT:
                startGraphicalPartSearch();
                break;
            case RepairTimes:
                startRepairtimes();
                break;
            case ServiceData:
                startServiceData(view);
                break;
            case AutoData:
                startAutodata();
                break;
            case HaynesInspection:
                startHaynesProInspection(view);
                break;
            case HaynesTechnical:
                startHaynesProTechnical(view);
                break;
            case FastCalculator:
                startFastCalculator();
                break;
            case Details:
                startTypeDetail(view);
                break;
        }
    }

    /**
     * Always true, so the list from getLinkItems is never empty: at least Details is shown.
     */
    boolean hasDetails() {
        return true;
    }

    /**
     * Tablet only; a missing Haynes record or a null flag both count as no data.
     */
    boolean hasHaynesInspectionData() {
        if (isTablet) {
            Haynes_KTypData_V1 ktypData = state.getHaynesKTypData();
            if (null != ktypData)
                return F.defaultIfNull(ktypData.HasHaynesProInspectionData, Boolean.FALSE);
        }
        return false;
    }

    boolean hasHaynesTechnicalData() {
        if (isTablet)
        {
            Haynes_KTypData_V1 ktypData = state.getHaynesKTypData();
            if (null != ktypData)
                return F.defaultIfNull(ktypData.HasHaynesProTechnicalData, Boolean.FALSE);
        }
        return false;
    }

    /**
     * Not limited to tablets, unlike Eurotax, DAT, AutoData and the two Haynes links.
     */
    boolean hasTopTenGenArts() {
        KTypData typData = state.getKTypData();
        if (null != typData)
            return F.defaultIfNull(typData.HasTopGenArts, Boolean.FALSE);
        return false;
    }

    boolean hasEurotax() {
        if (isTablet) {
            KTypData typData = state.getKTypData();
            if (null != typData)
                return F.defaultIfNull(typData.HasEurotaxGpi, Boolean.FALSE);
        }
        return false;
    }

    boolean hasGraphicalPartSearch() {
        if (isTablet) {
            KTypData typData = state.getKTypData();
            if (null != typData)
                return F.defaultIfNull(typData.HasDatGpi, Boolean.FALSE);
        }
        return false;
    }

    /**
     * Example: AwDoc false and AutoData true gives true on a tablet and false on a phone; AwDoc
     * true is enough on any device.
     */
    boolean hasRepairTimes() {
        KTypData typData = state.getKTypData();
        if (null != typData) {
            return F.defaultIfNull(typData.HasAwDocRepairTimes, Boolean.FALSE) ||
                    (isTablet && F.defaultIfNull(typData.HasAutoDataRepairTimes, Boolean.FALSE));
        }
        return false;
    }

    boolean hasServiceData() {
        KTypData typData = state.getKTypData();
        if (null != typData)
            return F.defaultIfNull(typData.HasHaynesProServiceData, Boolean.FALSE);
        return false;
    }

    boolean hasAutoData() {
        // AutoData is only offered on tablets
        if (!appContext.getConfig().isTablet())
            return false;

        // Either service data or technical data from AutoData is enough to show the link.
        KTypData typData = state.getKTypData();
        if (null != typData)
            return F.defaultIfNull(typData.HasAutoDataServiceData, Boolean.FALSE)
                    || F.defaultIfNull(typData.HasAutoDataTechData, Boolean.FALSE);
        return false;
    }

    /**
     * Depends only on the app configuration, not on the vehicle's flags.
     */
    boolean hasFastCalculator() {
        return appContext.getConfig().hasFastCalculator();
    }

    void startHaynesProTechnical(View view) {
        CatalogType type = state.Param.Vehicle;

        // The year filter kept in the state is passed along with the type; startRepairtimes passes
        // null here instead.
        TMA_State tmaState = state.Param.tmaState.addType(type, state.selectedYearFilter);
        Bundle args = HaynesProModule.getTechnicalArgs(state.Param.catalogType, type.getTypeNr(), type, tmaState, view);
        appContext.getModule(HaynesProModule.class).start(appContext, getContext(), args);
    }

    void startHaynesProInspection(View view) {
        CatalogType type = state.Param.Vehicle;

        TMA_State tmaState = state.Param.tmaState.addType(type, state.selectedYearFilter);
        Bundle args = HaynesProModule.getInspectionArgs(state.Param.catalogType, type.getTypeNr(), type, tmaState, view);
        appContext.getModule(HaynesProModule.class).start(appContext, getContext(), args);
    }

    void startTopGenArts(View view) {
        CatalogType type = state.Param.Vehicle;
        Bundle args = TopGenArtsModule.getArgs(
                state.Param.tmaState.addModule(TecCatModule.Top10GenericArticles, type), view,
                state.Param.catalogType, type);
        appContext.getModule(TopGenArtsModule.class).start(appContext, getContext(), args);
    }

    void startTypeDetail(View view) {

        CatalogType type = state.Param.Vehicle;

        // The vehicle-details event is reported before the module is started.
        TMA_State tmaState = state.Param.tmaState.addModule(TecCatModule.VehicleDetails, type);
        appContext.getEvents().vehicleDetailsFormCall(tmaState);

        String name = type.getName();
        // A vehicle from a search keeps its own name; otherwise, inside a CatalogActivity, the
        // stored typeName is used, which is null when the state was built by the public
        // getWrapperBundle overloads.
        if (!type.fromSearch() && getContext() instanceof CatalogActivity)
            name = state.typeName;

        Bundle args = VehicleDetailModule.getArgs(view, state.Param.startCatalogType, state.Param.catalogType, type, name);
        appContext.getModule(VehicleDetailModule.class).start(appContext, getContext(), args);
    }

    void startServiceData(View view) {
        CatalogType type = state.Param.Vehicle;
        ServiceDataModule.get(appContext).start(appContext, getContext(), ServiceDataModule.getArgs(type.getTypeNr(), type.getName(),
                state.Param.tmaState.addModule(TecCatModule.ServiceData_HAYNESPRO, type), view));
    }

    void startRepairtimes() {
        CatalogType type = state.Param.Vehicle;
        RepairTimesModule.get(appContext).start(appContext, getContext(), RepairTimesModule.getArgs(
                state.Param.catalogType, type.getTypeNr(), type.getName(), getAvailableRepairTimes(type), state.Param.tmaState.addType(type, null)));
    }

    /**
     * The codes are 2 for AwDoc and 1 for AutoData repair times, added in that order, so a vehicle
     * with both gives [2, 1] on a tablet and [2] on a phone: as in hasRepairTimes, the AutoData
     * flag counts only on tablets. Both flags are read from the KTypData of the vehicle without a null check.
     */
    List<Integer> getAvailableRepairTimes(CatalogType type) {
        List<Integer> data = new ArrayList<>();
        if (F.defaultIfNull(type.getKTypData().HasAwDocRepairTimes, false))
            data.add(2);
        if (isTablet && F.defaultIfNull(type.getKTypData().HasAutoDataRepairTimes, false))
            data.add(1);
        return data;
    }

    void startAutodata() {
        CatalogType type = state.Param.Vehicle;
        AutoDataModule.get(appContext).start(appContext, getContext(), AutoDataModule.getArgs(
                state.Param.catalogType, type.getTypeNr(), type.getName(), state.Param.tmaState.addModule(TecCatModule.ServiceData_AUTODATA, type)));
    }

    void startGraphicalPartSearch() {
        CatalogType type = state.Param.Vehicle;
        Bundle args = DatModule.getArgs(state.Param.catalogType, type.getTypeNr(), state.Param.tmaState.addModule(TecCatModule.DAT, type));
        DatModule.get(appContext).start(appContext, getContext(), args);
    }

    void startEurotax() {

        CatalogType type = state.Param.Vehicle;
        {
            final int typeNumber = type.getTypeNr();
            final int makeNumber = type.getKherNR();
            final TMA_State tmaState = state.Param.tmaState.addModule(TecCatModule.EUROTAX, type);
            // A category chooser is shown first and the module is started only from its callback
            // with the chosen category; the numbers and tracking state are fixed before the dialog
            // opens.
            EurotaxCategories.show(getContext(), typeNumber, getString(R.string.textDetailSelection), selection -> {
                Bundle args = EuroTaxModule.getArgs(typeNumber, makeNumber, selection, tmaState);
                appContext.getModule(EuroTaxModule.class).start(appContext, getContext(), args);
            });
        }
    }

    void startFastCalculator() {
        CatalogType type = state.Param.Vehicle;
        TMA_State tmaState = state.Param.tmaState.addType(type, state.selectedYearFilter);
        appContext.getModule(FastCalculatorModule.class).start(appContext, getContext(), FastCalculatorModule.getArgs(type, tmaState));
    }

    public void refresh(F.Action<List<LinkType>> call) {
        onDataLoaded = call;
        refresh();
    }

    @Override
    public void refresh() {
        // Once the flags are loaded for this vehicle, later refreshes skip the loader and rebuild
        // the list directly.
        if (state.Param.Vehicle.ExistsDataLoaded)
            showData();
        else
            //This function prefills the "has..." properties of the CatalogType and CatalogType.Ktypdata
            getUIDataLoader(KTypeLoaderHelper.getEnrichWithExistsKtypDataLoader()).load(
                    KTypeLoaderHelper.getEnrichWithExistsKtypDataLoaderArgs(state.Param.catalogType, state.Param.Vehicle),
                    (result) -> {
                        // A failed load leaves the flag false, so the next refresh tries again;
                        // the list is still shown, built from whatever flags the vehicle already
                        // has.
                        state.Param.Vehicle.ExistsDataLoaded = result.Exception == null;
                        showData();
                    });
    }

    void showData() {
        // Recomputed on every call, so the links follow the current flags and configuration.
        List<LinkType> items = getLinkItems();
        adapter.setItems(items, true);
        F.Actions.perform(onDataLoaded, items);
    }

    List<LinkType> getLinkItems() {
        // Capacity is the number of enum values, the most links that can be added.
        List<LinkType> items = new ArrayList<>(LinkType.values().length);
        if (hasTopTenGenArts())
            items.add(LinkType.Top10GenArts);
        if (hasEurotax())
            items.add(LinkType.Eurotax);
        if (hasGraphicalPartSearch())
            items.add(LinkType.DAT);
        if (hasRepairTimes())
            items.add(LinkType.RepairTimes);
        if (hasServiceData())
            items.add(LinkType.ServiceData);
        if (hasAutoData())
            items.add(LinkType.AutoData);
        if (hasHaynesInspectionData())
            items.add(LinkType.HaynesInspection);
        if (hasHaynesTechnicalData())
            items.add(LinkType.HaynesTechnical);
        if (hasFastCalculator())
            items.add(LinkType.FastCalculator);
        if (hasDetails())
            items.add(LinkType.Details);
        return items;
    }

    @Override
    protected void onDestroy() {
        // Drops the only reference to the caller's callback once this controller is destroyed.
        onDataLoaded = null;
    }

    /**
     * Starts from a new ModuleParam, so no type name is set and the title entry ends up null.
     */
    public  static  Bundle getWrapperBundle(ECatalogType catalogType, CatalogType type, TMA_State tmaState, Integer selectedYearFilter){
        ModuleParam param = new ModuleParam();
        return getWrapperBundle(param, catalogType, type, tmaState, selectedYearFilter);
    }

    /**
     * Writes into the given param, so the caller's object is changed and then used as the state's
     * Param.
     */
    public static Bundle getWrapperBundle(ModuleParam param, ECatalogType catalogType, CatalogType type, TMA_State tmaState, Integer selectedYearFilter) {
        param.catalogType = catalogType;
        param.Vehicle = type;
        param.tmaState = tmaState;
        return getWrapperBundle(param, selectedYearFilter, null);
    }

    /**
     * The type name is stored both in the state and under the "title" key of the returned bundle.
     */
    static Bundle getWrapperBundle(ModuleParam param, Integer selectedYearFilter, String typeName) {
        State state = new State();
        state.selectedYearFilter = selectedYearFilter;
        state.typeName = typeName;
        Bundle bundle = ModuleControllerState.getWrapperBundle(state, param, TypeMenuViewer.class);
        bundle.putString("title", typeName);
        return bundle;
    }

    /**
     * Each item shows a label and an icon, both looked up from the LinkType by Helper.
     */
    class Adapter extends TecCat_RecyclerViewAdapter<LinkType> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        protected View createView(ViewGroup parent, int viewType) {
            // Inflated without attaching; the recycler view adds the item view itself.
            return inflater.inflate(R.layout.product_group_selector_link_item, parent, false);
        }

        @Override
        protected void setupView(TecCat_RecyclerViewAdapter.ViewHolder holder, int position, LinkType selection) {
            TextView text = holder.getView(R.id.text);
            text.setText(Helper.INSTANCE.getText(TypeMenuViewer.this.getContext(), selection));
            ImageView image = holder.getView(R.id.image);
            image.setImageResource(Helper.INSTANCE.getImageResId(selection));
        }
    }


}

/*
 * Puts the article basket and the repair-times basket into one layout as child fragments and shows
 * one label line for each basket's total. When its view is created, the fragment reads both
 * current totals from the basket module once. After that, app events for article totals and
 * repair-times totals keep the two lines up to date. Both handlers are registered with the
 * fragment as their group and are removed together when the view is destroyed. The activity
 * starter only supplies the fragment class name and the title.
 */
package de.brilevia.modules.basket.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.brilevia.app.AppContext;
import de.brilevia.data.AsyncData;
import de.brilevia.modules.basket.ArticleTotalsChangedEventArgs;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.modules.basket.RepairTimesTotalsChangedEventArgs;
import de.brilevia.modules.erp.repository.data.PriceValue;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.CatalogActivity;

/** The basket: the article basket above the repair-times basket, each with its total. */
public class CombinedBasket
{
    /** A main window that shows the combined basket. */
    public static class Activity extends CatalogActivity
    {
        public static void start(Context context)
        {
            Intent intent = new Intent(context, Activity.class);
            // The fragment to show is passed by class name under FRAGMENT_CLASS_KEY, with the
            // screen title as a string extra.
            intent.putExtra(FRAGMENT_CLASS_KEY, Fragment.class.getName());
            intent.putExtra("title", context.getString(R.string.textBasket));
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity, such as the application context.
            if (!(context instanceof android.app.Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static class Fragment extends androidx.fragment.app.Fragment
    {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            return inflater.inflate(R.layout.combined_basket, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState)
        {
            // After a configuration change the child fragment manager restores the children
            // itself; adding them only when the container is empty prevents two copies of each
            // basket.
            if (getChildFragmentManager().findFragmentById(R.id.basketContainer) == null)
            {
                BasketScreen.Fragment articles = new BasketScreen.Fragment();
                articles.setArguments(BasketScreen.getWrapperBundle());
                RepairTimesBasketViewer.Fragment repairTimes = new RepairTimesBasketViewer.Fragment();
                repairTimes.setArguments(RepairTimesBasketViewer.getWrapperBundle());
                getChildFragmentManager().beginTransaction()
                        .add(R.id.basketContainer, articles)
                        .add(R.id.repairTimesContainer, repairTimes)
                        .commit();
            }
            AppContext appContext = AppContext.get(requireContext());
            BasketModule module = BasketModule.get(appContext);
            TextView articleTotal = view.findViewById(R.id.articleTotal), repairTimesTotal = view.findViewById(R.id.repairTimesTotal);
            // The first values shown come from the module's current totals, because an event
            // arrives only when a total changes.
            showTotal(appContext, articleTotal, R.string.textArticles, module.articleTotals);
            showTotal(appContext, repairTimesTotal, R.string.textRepairTimes, module.repairTimesTotals);
            // Registering both handlers with this fragment as owner lets onDestroyView remove them
            // in one removeGroup call; each new view registers again and captures its own
            // TextViews.
            appContext.getAppEvents().addEventHandler(this, ArticleTotalsChangedEventArgs.class, (sender, e) -> showTotal(appContext, articleTotal, R.string.textArticles, e.Data));
            appContext.getAppEvents().addEventHandler(this, RepairTimesTotalsChangedEventArgs.class, (sender, e) -> showTotal(appContext, repairTimesTotal, R.string.textRepairTimes, e.Data));
        }

        /** "Articles: 12.00 €"; "..." while loading, "-" after an error. */
        static void showTotal(AppContext appContext, TextView view, int label, AsyncData<PriceValue> total)
        {
            // The checks run in a fixed order: a total that is still loading shows "..." even if
            // it also holds old data or an exception; a null total, or one without data, leaves
            // the value empty, for example "Articles: ".
            String value = "";
            if (total != null && total.isLoading)
                value = "...";
            else if (total != null && total.exception != null)
                value = "-";
            else if (total != null && total.data != null)
                value = appContext.getCurrencyFormatter().format(total.data.Value, total.data.Currency);
            view.setText(view.getContext().getString(label) + ": " + value);
        }

        @Override
        public void onDestroyView()
        {
            // Removing the handlers before the view is torn down stops later events from writing
            // into the TextViews of a destroyed view.
            AppContext.get(requireContext()).getAppEvents().removeGroup(this);
            super.onDestroyView();
        }
    }
}

/*
 * Builds a vertical list of rows inside a ScrollView that it adds to the host: one row per content
 * item from itemsProvider, plus a bold heading row wherever the section changes. refresh is the
 * only rebuild path. It replaces items, clears rows and headings, then reports each section's
 * heading index through onDataLoaded and the parts' combined tick through onSelectAllChanged. A
 * checkbox click writes the tick straight into the item's data object and then notifies the owner,
 * while ticking additional work rebuilds the whole list. headings and the section map share
 * indexes, which onSectionBookmarkClicked relies on to scroll.
 */
package de.brilevia.modules.haynesPro.ui;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.data.CheckableItem;
import de.brilevia.modules.haynesPro.ModuleParam;
import de.brilevia.modules.haynesPro.repository.data.ExtGeneralArticleV2;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV2;
import de.brilevia.modules.haynesPro.repository.data.ExtTime;
import de.brilevia.modules.haynesPro.ui.adapters.Models.AdditionalWorkItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.ArticleItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.ContentItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.DescriptionItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.FollowUpRepairItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.SmartLinkImageItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.SmartLinkItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.TaskItem;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.ImageLoader;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The HaynesPro content list: the items under a heading wherever their section changes, indented by depth. Ticking a
 * part, a follow-up repair, the time of an optional task or an additional work changes the item's data and tells the
 * owner; smart links show as text, images are loaded from the service.
 */
public class ContentViewer
{
    /** The combined tick of all parts (null: mixed or none). */
    public F.Action<Boolean> onSelectAllChanged;
    /** A part was ticked; true if the owner handled it. */
    public F.Function<ArticleItem, Boolean> onArticleSelectedChanged;
    /** A time was ticked (a task's time, or a follow-up repair with a null item). */
    public F.Action<TaskItem> onTimeSelectedChanged;
    /** The sections after a refresh, with their index for onSectionBookmarkClicked. */
    public F.Action<Map<String, Integer>> onDataLoaded;

    private final AppContext appContext;
    /**
     * Called with null on each refresh; a null result shows an empty list.
     */
    private final F.Function<Void, List<ContentItem>> itemsProvider;
    private final ScrollView scrollView;
    private final LinearLayout rows;
    /**
     * Heading rows in screen order; the index stored for a section in the map sent to onDataLoaded
     * points into this list.
     */
    private final List<View> headings = new ArrayList<>();
    /**
     * The last list from itemsProvider; null before the first refresh or when the provider
     * returned null.
     */
    private List<ContentItem> items;

    /**
     * Adds its own ScrollView to host at once, but no rows exist until refresh is called.
     */
    public ContentViewer(AppContext appContext, ViewGroup host, F.Function<Void, ModuleParam> paramProvider, F.Function<Void, List<ContentItem>> itemsProvider, AndroidAware androidAware)
    {
        this.appContext = appContext;
        this.itemsProvider = itemsProvider;
        scrollView = new ScrollView(host.getContext());
        rows = new LinearLayout(host.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows);
        host.addView(scrollView);
    }

    public List<ContentItem> getItems()
    {
        return items;
    }

    /** Gets the items again and shows them. */
    public void refresh()
    {
        items = itemsProvider.perform(null);
        rows.removeAllViews();
        headings.clear();
        // LinkedHashMap keeps the sections in the order their headings appear on screen.
        Map<String, Integer> sections = new LinkedHashMap<>();
        String section = null;
        if (items != null)
            for (ContentItem item : items)
            {
                // Only a change of section starts a heading, and items with a null section stay
                // under the current one. For sections A, B, A, three headings are made and put
                // overwrites A's index with 2, although A keeps its first place in the map.
                if (item.Section != null && !item.Section.equals(section))
                {
                    section = item.Section;
                    // The index is taken before the heading is added, so it equals the heading's
                    // position in headings; the third new section gets 2.
                    sections.put(section, headings.size());
                    View heading = addRow(section, 0, null, null);
                    ((TextView) heading.findViewById(R.id.text)).setTypeface(null, Typeface.BOLD);
                    headings.add(heading);
                }
                addItem(item);
            }
        F.Actions.perform(onDataLoaded, sections);
        // Fired only after every row exists, so the owner's select-all state matches the fresh
        // data.
        F.Actions.perform(onSelectAllChanged, CheckableItem.getCheckedStatus(getArticles()));
    }

    private void addItem(ContentItem item)
    {
        if (item instanceof TaskItem)
        {
            TaskItem task = (TaskItem) item;
            // Null when the task has no COMMERCIAL time; the row then shows the name alone and no
            // checkbox.
            ExtTime time = task.CommercialTime.get();
            // A task named Oil change with a time value of 150 reads "Oil change (1.50 h)".
            String text = time != null && time.value != null ? String.format("%s (%s h)", task.Task.name, hours(time.value)) : task.Task.name;
            // the time of an optional task counts only while ticked
            addRow(text, item.Depth, !task.Task.includeByDefault && time != null ? time.selected : null, checked ->
            {
                // A checkbox exists only when time is non-null, so this lambda never runs with a
                // null time.
                time.selected = checked;
                F.Actions.perform(onTimeSelectedChanged, task);
            });
        }
        else if (item instanceof ArticleItem)
        {
            ExtGeneralArticleV2 article = ((ArticleItem) item).Article;
            addRow(article.description, item.Depth, article.isChecked(), checked ->
            {
                // The tick is stored before anyone is told, so the owner and the select-all status
                // both read the new value.
                article.setChecked(checked);
                if (onArticleSelectedChanged != null)
                    onArticleSelectedChanged.perform((ArticleItem) item);
                // Recomputed from every part after each click, so the select-all state follows
                // single ticks.
                F.Actions.perform(onSelectAllChanged, CheckableItem.getCheckedStatus(getArticles()));
            });
        }
        else if (item instanceof FollowUpRepairItem)
        {
            ExtRepairtimeNodeV2 repair = ((FollowUpRepairItem) item).RepairTimeNodeV2;
            String text = repair.value != null ? String.format("%s (%s h)", repair.description, hours(repair.value)) : repair.description;
            addRow(text, item.Depth, repair.isChecked(), checked ->
            {
                repair.setChecked(checked);
                // A follow-up repair has no TaskItem, so null is passed and the owner has to read
                // the new tick from the data.
                F.Actions.perform(onTimeSelectedChanged, null);
            });
        }
        else if (item instanceof AdditionalWorkItem)
        {
            AdditionalWorkItem work = (AdditionalWorkItem) item;
            addRow(Utils.joinNotNullOrEmpty("\n", work.Title, work.OeNumbers), item.Depth, work.Task.isChecked(), checked ->
            {
                work.Task.setChecked(checked);
                // Rebuilds every row from itemsProvider, which fires onDataLoaded and
                // onSelectAllChanged again and discards the old rows.
                refresh();
            });
        }
        else if (item instanceof DescriptionItem)
            addRow(((DescriptionItem) item).Text, item.Depth, null, null);
        else if (item instanceof SmartLinkItem)
            addRow(Utils.joinNotNullOrEmpty(((SmartLinkItem) item).Link.text, ", "), item.Depth, null, null);
        else if (item instanceof SmartLinkImageItem)
        {
            // Image rows bypass addRow, so they get no depth indent, no text and no checkbox.
            ImageView image = new ImageView(rows.getContext());
            image.setAdjustViewBounds(true);
            rows.addView(image);
            // The image address is the configured service URL plus /images/ plus the image id.
            ImageLoader.load(appContext.getConfig().getServiceUrl() + "/images/" + ((SmartLinkImageItem) item).ImageId, image, R.drawable.haynes_basket);
        }
    }

    /**
     * A null checked hides the checkbox and ignores onChecked. Otherwise onChecked must be
     * non-null, because a click passes it the box's new state.
     */
    private View addRow(String text, int depth, Boolean checked, F.Action<Boolean> onChecked)
    {
        View row = LayoutInflater.from(rows.getContext()).inflate(R.layout.haynes_content_row, rows, false);
        // Indents 16 dp per depth level, converted to pixels: depth 2 gives 32 dp. The right
        // padding is set to 0.
        row.setPadding(F.convertDpToPixel(rows.getContext(), 16 * depth), row.getPaddingTop(), 0, row.getPaddingBottom());
        ((TextView) row.findViewById(R.id.text)).setText(text);
        CheckBox box = row.findViewById(R.id.checkBox);
        F.setViewVisibility(box, checked != null);
        if (checked != null)
        {
            box.setChecked(checked);
            box.setOnClickListener(v -> onChecked.perform(box.isChecked()));
        }
        rows.addView(row);
        return row;
    }

    /**
     * Turns hundredths of an hour into hours with two decimals: 150 gives 1.50 and 5 gives 0.05.
     * The decimal separator follows the default locale.
     */
    private static String hours(Number hundredths)
    {
        return new DecimalFormat("#0.00").format(hundredths.doubleValue() / 100d);
    }

    private List<ExtGeneralArticleV2> getArticles()
    {
        // Walks the whole item list on every call, which happens on each part click and each
        // refresh.
        return F.translateNotNull(items, item -> item instanceof ArticleItem ? ((ArticleItem) item).Article : null);
    }

    /** The ids of the ticked parts. */
    public ArrayList<Long> getSelectedGenArts()
    {
        ArrayList<Long> ids = new ArrayList<>();
        // A part listed under several tasks is counted once; later duplicates of an id are
        // skipped, and first-seen order is kept.
        for (ExtGeneralArticleV2 article : getArticles())
            if (article.isChecked() && !ids.contains(article.id))
                ids.add(article.id);
        return ids;
    }

    /** Scrolls to the section's heading. */
    public void onSectionBookmarkClicked(int section, View quickReturn)
    {
        // Out-of-range indexes, such as a bookmark kept from a refresh that had more sections, are
        // ignored.
        if (section >= 0 && section < headings.size())
            scrollView.scrollTo(0, headings.get(section).getTop());
    }
}

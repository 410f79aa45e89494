/*
 * Base for expandable-list adapters whose groups are kept in a list and whose children are derived
 * from each group by getChildren. Child counts and child lookups both go through that one method,
 * so a subclass supplies it together with the group and child views. Ids are just the positions
 * and are declared unstable, so an id does not follow its item when the groups change.
 */
package de.brilevia.data.adapter.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/** An ExpandableListView adapter over groups, whose children subclasses name. */
public abstract class TecCat_ExpandableListAdapter<G, C> extends BaseExpandableListAdapter
{
    protected Context context;
    protected LayoutInflater inflater;
    protected int groupResId;
    protected int childResId;
    private List<G> groups;

    public TecCat_ExpandableListAdapter(Context context, int groupResId, int childResId, List<G> groups)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groupResId = groupResId;
        this.childResId = childResId;
        // A null list becomes an empty one, so getGroupCount and getGroup need no null check.
        this.groups = groups != null ? groups : new ArrayList<>();
    }

    /**
     * May return null for a group without children; getChildrenCount then reports zero.
     */
    protected abstract List<C> getChildren(G group);

    public List<G> getGroups()
    {
        return groups;
    }

    /**
     * Replaces the groups as a whole, with null meaning none, and redraws the list.
     */
    public void setItems(List<G> groups, boolean isRemoval)
    {
        this.groups = groups != null ? groups : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        List<C> children = getChildren(getGroup(groupPosition));
        return children != null ? children.size() : 0;
    }

    @Override
    public G getGroup(int groupPosition)
    {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition)
    {
        return getChildren(getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Only the index within the group, so the children of different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}

/*
 * Stand-in for expandablerecyclerview's MultiTypeExpandableRecyclerViewAdapter (not served): a
 * RecyclerView adapter over groups. Each group is one row; a click on it expands the group (its
 * items are inserted as child rows below it) or collapses it (they are removed), with
 * notifyItemRangeInserted/Removed. Subclasses create and bind the group and child holders.
 */
package com.thoughtbot.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.Collections;
import java.util.List;

public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupViewHolder.OnGroupClickListener {

    public static final int CHILD = 1;
    public static final int GROUP = 2;

    protected final List<? extends ExpandableGroup<?>> groups;
    /**
     * Expansion state lives only in this array, so it is lost with the adapter; the library's
     * adapter can also save and restore it through onSaveInstanceState and onRestoreInstanceState,
     * which this stub lacks.
     */
    private final boolean[] expanded;

    public MultiTypeExpandableRecyclerViewAdapter(List<? extends ExpandableGroup<?>> groups) {
        this.groups = groups == null ? Collections.<ExpandableGroup<?>>emptyList() : groups;
        this.expanded = new boolean[this.groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup<?> group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup<?> group);

    public List<? extends ExpandableGroup<?>> getGroups() {
        return groups;
    }

    public boolean isGroupExpanded(ExpandableGroup<?> group) {
        int index = groups.indexOf(group);
        return index >= 0 && expanded[index];
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) count += rowsOf(i);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // This stub gives only GROUP or CHILD, unlike the library, where subclasses can choose
        // further view types by overriding getGroupViewType and getChildViewType.
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup<?> group = groups.get(at[0]);
        if (at[1] < 0) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            if (expanded[at[0]]) groupHolder.expand();
            else groupHolder.collapse();
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    /** Expands or collapses the group whose row is at flatPosition; returns true when expanded. */
    @Override
    public boolean onGroupClick(int flatPosition) {
        // No expand or collapse listener is told of the toggle in this stub, unlike the library's
        // adapter, which reports each toggle to the listener set with
        // setOnGroupExpandCollapseListener.
        int[] at = locate(flatPosition);
        int index = at[0];
        int children = groups.get(index).getItemCount();
        expanded[index] = !expanded[index];
        if (expanded[index]) notifyItemRangeInserted(flatPosition + 1, children);
        else notifyItemRangeRemoved(flatPosition + 1, children);
        return expanded[index];
    }

    private int rowsOf(int groupIndex) {
        return 1 + (expanded[groupIndex] ? groups.get(groupIndex).getItemCount() : 0);
    }

    /** The group index and child index (-1 for the group row) at a flat position. */
    private int[] locate(int flatPosition) {
        int start = 0;
        for (int i = 0; i < groups.size(); i++) {
            int rows = rowsOf(i);
            if (flatPosition < start + rows) return new int[]{i, flatPosition - start - 1};
            start += rows;
        }
        throw new IndexOutOfBoundsException("No row at " + flatPosition);
    }
}

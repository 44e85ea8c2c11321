// Stands in for thoughtbot expandable RecyclerView's adapter (not served): lays groups and the children
// of expanded groups out as one flat list, and expands or collapses a group when its row is tapped.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {
    protected static final int GROUP = 2;
    protected static final int CHILD = 1;
    protected final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;
    private GroupExpandCollapseListener expandCollapseListener;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        this.expandCollapseListener = listener;
    }

    /** {group index, child index or -1 for the group row itself} of a flat position. */
    protected int[] positionOf(int flatPos) {
        int pos = 0;
        for (int g = 0; g < groups.size(); g++) {
            if (flatPos == pos) return new int[]{g, -1};
            int rows = expanded[g] ? groups.get(g).getItemCount() : 0;
            if (flatPos <= pos + rows) return new int[]{g, flatPos - pos - 1};
            pos += rows + 1;
        }
        throw new IndexOutOfBoundsException("flat position " + flatPos);
    }

    private int flatPositionOf(int groupIndex) {
        int pos = 0;
        for (int g = 0; g < groupIndex; g++) pos += 1 + (expanded[g] ? groups.get(g).getItemCount() : 0);
        return pos;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < groups.size(); g++) count += 1 + (expanded[g] ? groups.get(g).getItemCount() : 0);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return positionOf(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        // Any view type other than GROUP gets a child holder here, whereas the library's adapter
        // throws IllegalArgumentException for a view type it does not know.
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = positionOf(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] < 0) {
            GVH gvh = (GVH) holder;
            onBindGroupViewHolder(gvh, position, group);
            if (expanded[at[0]]) gvh.expand();
            else gvh.collapse();
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    @Override
    public void onGroupClick(int flatPos) {
        // This stub returns nothing and skips RecyclerView.NO_POSITION. The library's onGroupClick
        // returns whether the group is now expanded. It also first passes the click to a group
        // click listener set on the adapter, which this stub has no setter for.
        if (flatPos != RecyclerView.NO_POSITION) toggleGroup(flatPos);
    }

    /** Whether the group at (or holding) this flat position is expanded. */
    public boolean isGroupExpanded(int flatPos) {
        return expanded[positionOf(flatPos)[0]];
    }

    /** Expands or collapses the group at (or holding) this flat position; returns whether it is now expanded. */
    public boolean toggleGroup(int flatPos) {
        int g = positionOf(flatPos)[0];
        int groupPos = flatPositionOf(g);
        int count = groups.get(g).getItemCount();
        expanded[g] = !expanded[g];
        notifyItemChanged(groupPos);
        if (expanded[g]) {
            if (count > 0) notifyItemRangeInserted(groupPos + 1, count);
            if (expandCollapseListener != null) expandCollapseListener.onGroupExpanded(groups.get(g));
        } else {
            if (count > 0) notifyItemRangeRemoved(groupPos + 1, count);
            if (expandCollapseListener != null) expandCollapseListener.onGroupCollapsed(groups.get(g));
        }
        return expanded[g];
    }
}

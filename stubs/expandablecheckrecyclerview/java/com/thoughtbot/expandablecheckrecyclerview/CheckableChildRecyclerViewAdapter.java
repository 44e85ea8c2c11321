// Stands in for thoughtbot expandable-check RecyclerView's adapter (not served): an expandable list whose
// child rows are checked and unchecked by a tap, the checks kept in their groups.
package com.thoughtbot.expandablecheckrecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildCheckChangedListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class CheckableChildRecyclerViewAdapter<GVH extends GroupViewHolder, CCVH extends CheckableChildViewHolder>
        extends ExpandableRecyclerViewAdapter<GVH, CCVH> implements OnChildCheckChangedListener {
    private OnCheckChildClickListener childClickListener;

    public CheckableChildRecyclerViewAdapter(List<? extends CheckedExpandableGroup> groups) {
        super(groups);
    }

    public abstract CCVH onCreateCheckChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCheckChildViewHolder(CCVH holder, int flatPosition, CheckedExpandableGroup group, int childIndex);

    @Override
    public CCVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        CCVH holder = onCreateCheckChildViewHolder(parent, viewType);
        holder.setOnChildCheckedListener(this);
        return holder;
    }

    @Override
    public void onBindChildViewHolder(CCVH holder, int flatPosition, ExpandableGroup group, int childIndex) {
        CheckedExpandableGroup checkedGroup = (CheckedExpandableGroup) group;
        holder.onBindViewHolder(flatPosition, checkedGroup.isChildChecked(childIndex));
        onBindCheckChildViewHolder(holder, flatPosition, checkedGroup, childIndex);
    }

    @Override
    public void onChildCheckChanged(View view, boolean checked, int flatPos) {
        if (flatPos == RecyclerView.NO_POSITION) return;
        int[] at = positionOf(flatPos);
        CheckedExpandableGroup group = (CheckedExpandableGroup) groups.get(at[0]);
        group.onChildClicked(at[1], checked);
        if (childClickListener != null) childClickListener.onCheckChildCLick(view, checked, group, at[1]);
    }

    public void setChildClickListener(OnCheckChildClickListener listener) {
        this.childClickListener = listener;
    }

    /** Unchecks every child of every group. */
    public void clearChoices() {
        // Every group's rows are rebound through notifyDataSetChanged here, whereas the library
        // refreshes only the child rows of expanded groups.
        for (ExpandableGroup group : groups) ((CheckedExpandableGroup) group).clearSelections();
        notifyDataSetChanged();
    }

    /** Unchecks every child of every group but the one at this group index. */
    public void uncheckChildExceptThisGroup(int groupIndex) {
        for (int g = 0; g < groups.size(); g++) {
            if (g != groupIndex) ((CheckedExpandableGroup) groups.get(g)).clearSelections();
        }
        notifyDataSetChanged();
    }
}

// Stands in for thoughtbot expandable-check RecyclerView's CheckedExpandableGroup (not served): a group
// that keeps which of its children are checked.
package com.thoughtbot.expandablecheckrecyclerview.models;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.Arrays;
import java.util.List;

public abstract class CheckedExpandableGroup extends ExpandableGroup {
    public boolean[] selectedChildren;

    public CheckedExpandableGroup(String title, List items) {
        super(title, items);
        selectedChildren = new boolean[items == null ? 0 : items.size()];
    }

    /** A tap on a child checked (true) or unchecked it. */
    public abstract void onChildClicked(int childIndex, boolean checked);

    public void checkChild(int childIndex) {
        selectedChildren[childIndex] = true;
    }

    public void unCheckChild(int childIndex) {
        selectedChildren[childIndex] = false;
    }

    public boolean isChildChecked(int childIndex) {
        return selectedChildren[childIndex];
    }

    public void clearSelections() {
        Arrays.fill(selectedChildren, false);
    }
}

// Stands in for thoughtbot expandable-check RecyclerView's MultiCheckExpandableGroup (not served): any
// number of its children may be checked at once.
package com.thoughtbot.expandablecheckrecyclerview.models;

import java.util.List;

public class MultiCheckExpandableGroup extends CheckedExpandableGroup {
    public MultiCheckExpandableGroup(String title, List items) {
        super(title, items);
    }

    @Override
    public void onChildClicked(int childIndex, boolean checked) {
        if (checked) checkChild(childIndex);
        else unCheckChild(childIndex);
    }
}

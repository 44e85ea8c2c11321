// Stands in for thoughtbot expandable RecyclerView's OnGroupClickListener (not served): a tapped group row.
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
    void onGroupClick(int flatPos);
}

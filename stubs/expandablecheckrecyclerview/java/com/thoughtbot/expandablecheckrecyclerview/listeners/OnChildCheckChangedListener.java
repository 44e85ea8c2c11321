// Stands in for thoughtbot expandable-check RecyclerView's OnChildCheckChangedListener (not served): a
// child row whose check a tap changed.
package com.thoughtbot.expandablecheckrecyclerview.listeners;

import android.view.View;

public interface OnChildCheckChangedListener {
    void onChildCheckChanged(View view, boolean checked, int flatPos);
}

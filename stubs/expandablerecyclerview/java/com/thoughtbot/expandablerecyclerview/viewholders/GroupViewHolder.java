// Stands in for thoughtbot expandable RecyclerView's GroupViewHolder (not served): a group row that
// toggles its group when tapped.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onGroupClick(getAdapterPosition());
    }

    /** Shows the row as expanded; called whenever the row is bound to an expanded group. */
    public void expand() {
    }

    /** Shows the row as collapsed. */
    public void collapse() {
    }
}

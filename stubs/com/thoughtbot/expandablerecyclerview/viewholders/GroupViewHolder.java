/*
 * Stand-in for expandablerecyclerview's GroupViewHolder (not served): the holder of a group row.
 * A click on the row asks the adapter to expand or collapse the group, then calls expand() or
 * collapse(), which subclasses override to show the new state.
 */
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** Toggles the group at a flat position; returns true when it is now expanded. */
    public interface OnGroupClickListener {
        boolean onGroupClick(int flatPosition);
    }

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
        int position = getAdapterPosition();
        if (listener == null || position == RecyclerView.NO_POSITION) return;
        if (listener.onGroupClick(position)) expand();
        else collapse();
    }

    public void expand() {
    }

    public void collapse() {
    }
}

/*
 * Stand-in for expandablerecyclerview's ExpandableGroup (not served): a titled group of items,
 * shown by MultiTypeExpandableRecyclerViewAdapter as one group row and, when expanded, one row per
 * item.
 */
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableGroup<T> {

    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}

package com.chadnew.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for BaseRecyclerViewAdapterHelper's expandable item: a header row with its sub-items. */
public abstract class AbstractExpandableItem<T> {
    boolean expanded;
    List<T> subItems;

    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
    public List<T> getSubItems() { return subItems; }

    public void addSubItem(T item) {
        if (subItems == null) subItems = new ArrayList<>();
        subItems.add(item);
    }
}

/*
 * Operations that BaseListAdapter exposes for reading, appending, replacing and clearing its item
 * list.
 */
package com.galvinia.mobile.ui.recycler;

import java.util.List;

public interface ItemList<T> {
    List<T> getItems();

    void addAll(List<T> items);
    void setItems(List<T> items);
    void clear();
}

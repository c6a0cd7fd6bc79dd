/*
 * Adds an empty-state view into the ListView's parent, which must be a ViewGroup, and registers it
 * as the list's empty view.
 */
package com.galvinia.mobile.comm.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ListViewUtils {
    public static void attachEmptyView(ListView listView, View emptyView) {
        ViewGroup parent = (ViewGroup) listView.getParent();
        parent.addView(emptyView);
        listView.setEmptyView(emptyView);
    }
}

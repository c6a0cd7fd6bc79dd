/*
 * Adapts a List<String> to ListView rows using the platform's one-line simple_list_item_1 layout,
 * which shows each string's text.
 */
package com.galvinia.mobile.ui.adapter.list;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * ListView adapter showing one string per row.
 */
public class StringListAdapter extends ArrayAdapter<String> {

    public StringListAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}

/*
 * A drop-down popup that shows a list of strings in a ListView with a divider and a white
 * background, and closes when the user touches outside it. Callers set the items and a click
 * listener, then call showAsDropDown, which does nothing when there is no adapter or exactly one
 * item.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.adapter.list.StringListAdapter;

import java.util.List;

public class ListPopup extends PopupWindow {

    private ListView listView;
    private Context context;

    public ListPopup(Context context) {
        super(context);
        this.context = context;
        setupView(context);
    }

    private void setupView(Context context) {
        listView = new ListView(context);

        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setCacheColorHint(Color.TRANSPARENT);
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.horizontal_divider);
        listView.setDivider(divider);
        listView.setDividerHeight(1);
        setContentView(listView);
        setOutsideTouchable(true);
        // A non-null background drawable is set alongside setOutsideTouchable so that outside
        // touches reach the popup and close it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        setTouchable(true);
        setFocusable(true);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    public void setItems(List<String> items) {
        // Each call builds a new adapter that replaces the previous list. The adapter uses the
        // context passed to the constructor.
        listView.setAdapter(new StringListAdapter(context, items));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Returns without showing when setItems was never called or the list holds exactly one
        // entry. An empty list, with count 0, still shows.
        if (listView.getAdapter() == null || 1 == listView.getAdapter().getCount())
            return;

        super.showAsDropDown(anchor);
    }
}

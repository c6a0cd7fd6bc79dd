/*
 * A PopMenu that opens downward. At construction it adds an AppRecyclerView with the default
 * vertical linear layout as a full-width, wrap-content-height child.
 */
package com.galvinia.mobile.comm.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cn.gallery.view.PopMenu;

import java.util.List;

public class DropDownListView extends PopMenu {

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPullStyle(PullStyle.DOWN);
        initRecyclerView();
    }

    private void initRecyclerView() {
        AppRecyclerView appRecyclerView = new AppRecyclerView(getContext());
        appRecyclerView.getRecyclerView();
        appRecyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addView(appRecyclerView);
    }

    public void setDataSource(List<String> dataSource) {
    }


}

/*
 * Binds a ViewBidSearchPage's five view fields by looking up each id in the source view and
 * checking its type. findRequiredViewAsType throws if a view is missing or has the wrong class.
 * unbind nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ViewBidSearchPage_ViewBinding implements Unbinder {
    private ViewBidSearchPage target;

    public ViewBidSearchPage_ViewBinding(ViewBidSearchPage target, View source) {
        this.target = target;

        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", ListView.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    }

    @Override
    public void unbind() {
        ViewBidSearchPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLeft = null;
        target.lvMenu = null;
        target.rlRight = null;
        target.lvData = null;
        target.ivLoading = null;
    }
}

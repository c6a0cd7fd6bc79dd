/*
 * Butter Knife binding for ActivityCategoryDetail. The constructor finds the required views by id,
 * assigns them to the activity's fields, and attaches debounced click listeners: ib_left_c and
 * ib_left call onClickBack, ib_right_c and ib_right call onClickShare. unbind clears those fields
 * and listeners, and it can run only once.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityCategoryDetail_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a second unbind is detected.
     */
    private ActivityCategoryDetail target;

    /**
     * These views are kept so that unbind can remove their click listeners.
     */
    private View ibLeftView;
    private View ibRightView;
    private View ibLeftClickView;
    private View ibRightClickView;

    public ActivityCategoryDetail_ViewBinding(final ActivityCategoryDetail target, View view) {
        this.target = target;
        // The description string names the field in the failure raised when the id is missing or
        // has the wrong type.
        target.pullRefreshView = Utils.findRequiredViewAsType(view, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        target.rlHeaderView = Utils.findRequiredViewAsType(view, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
        // The view is looked up once and then serves both the ibLeft field and the back click.
        View ibLeftView = Utils.findRequiredView(view, R.id.ib_left_c, "field 'ibLeft' and method 'onClickBack'");
        target.ibLeft = Utils.castView(ibLeftView, R.id.ib_left_c, "field 'ibLeft'", ImageButton.class);
        this.ibLeftView = ibLeftView;
        ibLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });
        View ibRightView = Utils.findRequiredView(view, R.id.ib_right_c, "field 'ibRight' and method 'onClickShare'");
        target.ibRight = Utils.castView(ibRightView, R.id.ib_right_c, "field 'ibRight'", ImageButton.class);
        this.ibRightView = ibRightView;
        ibRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        // ib_left gets only a click listener, with no field.
        View ibLeftClickView = Utils.findRequiredView(view, R.id.ib_left, "method 'onClickBack'");
        this.ibLeftClickView = ibLeftClickView;
        ibLeftClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });
        View ibRightClickView = Utils.findRequiredView(view, R.id.ib_right, "method 'onClickShare'");
        this.ibRightClickView = ibRightClickView;
        ibRightClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityCategoryDetail target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity holding no bound views.
        target.pullRefreshView = null;
        target.rlHeaderView = null;
        target.ibLeft = null;
        target.ibRight = null;

        this.ibLeftView.setOnClickListener(null);
        this.ibLeftView = null;

        this.ibRightView.setOnClickListener(null);
        this.ibRightView = null;

        this.ibLeftClickView.setOnClickListener(null);
        this.ibLeftClickView = null;

        this.ibRightClickView.setOnClickListener(null);
        this.ibRightClickView = null;
    }
}

/*
 * Header row of the personal centre that only routes taps. onViewClicked is bound to three views
 * and, depending on the view's id, opens the account-setting screen, opens FeedBackActivity, or
 * asks the listener to show the share dialog.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.ui.activity.mine.FeedBackActivity;
import com.galvinia.mobile.ui.activity.mine.MineAccountSettingActivity;
import com.galvinia.mobile.ui.activity.mine.MineTabListener;
import com.galvinia.mobile.ui.item.BaseItemView;

/**
 * Header row for the personal centre. It holds no data; bindData has nothing to redraw.
 */
public class MineCenterHeaderVM extends BaseItemView {
    /**
     * Receives the share request from the tv_rmd tap. It is not null-checked, so a null listener
     * fails only when that view is tapped.
     */
    private MineTabListener listener;

    public MineCenterHeaderVM(Context context, MineTabListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_mine_center_header_view;
    }

    @OnClick({R.id.tv_to_setting, R.id.tv_mode_change, R.id.tv_rmd})
    public void onViewClicked(View view) {
        // context is cast to Activity for both screen launches, so this view must be built with an
        // Activity context or those taps throw ClassCastException.
        switch (view.getId()) {
            case R.id.tv_to_setting:
                ActivityNavigator.startActivity(((Activity) context), MineAccountSettingActivity.class);
                break;
            case R.id.tv_mode_change:
                ActivityNavigator.startActivity(((Activity) context), FeedBackActivity.class);
                break;
            case R.id.tv_rmd:
                listener.showShareDialog();
                break;
        }
    }

    @Override
    public void bindData() {

    }
}

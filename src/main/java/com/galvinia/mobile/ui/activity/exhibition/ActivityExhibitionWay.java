/*
 * Full-screen page without a toolbar whose only control is a back button, `btnNav`; `loadData`
 * does nothing. On Lollipop and later, `onViewBound` makes the status bar transparent and moves
 * `btnNav` down by the status bar height plus 7 dp, so it sits below the bar. On API 21 and 22
 * only, it also adds a view the height of the status bar, with a `color_half` background and alpha
 * 0, to `fl_header_view`.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.ui.activity.BaseActivity;

public class ActivityExhibitionWay extends BaseActivity {
    private View headerStatusBarView;

    @BindView(R.id.btn_nav)
    ImageButton btnNav;

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.btn_nav)
    public void onClickBack(View view) {
        finish();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exhibition_way;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            swipeBackHelper.setStatusBarColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) btnNav.getLayoutParams();
            // The dp part is truncated before the status bar height is added. For example, at
            // density 3 with a 72 px bar, 7 dp becomes 21 px and the top margin is 93 px. The cast
            // requires `btnNav`'s parent to be a `FrameLayout`.
            params.topMargin = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()) + StatusBarUtils.getStatusBarHeight(this);
            btnNav.setLayoutParams(params);
        }

        // Lollipop and Lollipop MR1 get a translucent view behind the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            headerStatusBarView = new View(this);
            headerStatusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            headerStatusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_half));
            ViewCompat.setAlpha(headerStatusBarView, 0);
        }
        // This check repeats the range of the one above, so `headerStatusBarView` is never null
        // when added. The layout must contain `fl_header_view`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_header_view);
            frameLayout.addView(headerStatusBarView);
        }
    }
}

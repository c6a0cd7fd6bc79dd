/*
 * Hosts a three-page pager (location, map and merchant fragments) under two rows of tab titles: a
 * content row and a bar row. `selectTab` keeps both rows, the underline views and the pager in
 * step. The activity listens on the app broadcast manager for four actions. A merchant-search
 * request switches to page 2 and re-broadcasts a keyboard action. Scroll offsets cross-fade the
 * content row into the bar row. A hall-list event opens a map dialog, and a hall selection
 * switches to page 1. Receivers are registered in `onViewBound` and removed in `onDestroy`, and
 * each page change is broadcast as `ACTION_TAB_CHANGE` with its position.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StatusBarUtils;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.List;

public class ActivityExhibitionSquare extends BaseActivity implements DalvoRoBroadcastManager.Receiver<Object> {
    DalvoRoBroadcastManager broadcastManager;
    DialogHeaderExhibitionSquareMap mapDialog;

    @OnClick(R.id.btn_back)
    public void onClickBack(View view) {
        finish();
    }

    @OnClick({R.id.tv_title0, R.id.tv_title0_bar,
            R.id.tv_title1, R.id.tv_title1_bar,
            R.id.tv_title2, R.id.tv_title2_bar})
    public void onClickTitle(View view) {
        // Both rows share this handler and are told apart by view identity. `selectTab` is called
        // directly because `setCurrentItem` to the page already shown fires no `onPageSelected`.
        // Passing `false` jumps without animation.
        if (view == tvTitle0 || view == tvTitle0Bar) {
            selectTab(0);
            viewPager.setCurrentItem(0, false);
        } else if (view == tvTitle1 || view == tvTitle1Bar) {
            selectTab(1);
            viewPager.setCurrentItem(1, false);
        } else if (view == tvTitle2 || view == tvTitle2Bar) {
            selectTab(2);
            viewPager.setCurrentItem(2, false);
        }
    }

    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_title0)
    TextView tvTitle0;
    @BindView(R.id.tv_title0_bar)
    TextView tvTitle0Bar;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title1_bar)
    TextView tvTitle1Bar;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title2_bar)
    TextView tvTitle2Bar;


    @BindView(R.id.v_title0_bar)
    View vTitle0Bar;
    @BindView(R.id.v_title1_bar)
    View vTitle1Bar;
    @BindView(R.id.v_title2_bar)
    View vTitle2Bar;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.hsv_bar)
    HorizontalScrollView hsvBar;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.hsv_content)
    HorizontalScrollView hsvContent;

    /**
     * Both colors are filled in `onViewBound`. Until then they are 0, so `selectTab` must not run
     * earlier.
     */
    int selectedColor;
    int selectedBarColor;

    @Override
    public int getIconResId() {
        return -1;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    /**
     * Colors exactly one tab per row and shows exactly one underline. For example, `selectTab(1)`
     * turns `tvTitle1` orange and `tvTitle1Bar` black, greys the other four and shows only
     * `vTitle1Bar`. A position outside 0–2 greys every tab and hides every underline. `INVISIBLE`
     * rather than `GONE` keeps each underline's space, so the row does not shift.
     */
    void selectTab(int position) {
        setTabTextColor(tvTitle0, position == 0, selectedColor);
        setTabTextColor(tvTitle1, position == 1, selectedColor);
        setTabTextColor(tvTitle2, position == 2, selectedColor);

        setTabTextColor(tvTitle0Bar, position == 0, selectedBarColor);
        setTabTextColor(tvTitle1Bar, position == 1, selectedBarColor);
        setTabTextColor(tvTitle2Bar, position == 2, selectedBarColor);

        vTitle0Bar.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        vTitle1Bar.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        vTitle2Bar.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Unselected tabs use the same dark grey in both rows; only the selected color differs per
     * row.
     */
    void setTabTextColor(TextView textView, boolean selected, int color) {
        if (selected) {
            textView.setTextColor(color);
        } else {
            textView.setTextColor(ContextCompat.getColor(asBaseActivity(), R.color.darkGreyColor));
        }
    }

    @Override
    public void finishPage() {

    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void loadData() {

    }

    /**
     * Undoes the four registrations from `onViewBound`. `broadcastManager` is assigned only there,
     * so this relies on `onViewBound` having run.
     */
    @Override
    protected void onDestroy() {
        broadcastManager.unregisterReceiver(this);
        super.onDestroy();
    }

    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object data) {
        // Switching on a String throws `NullPointerException` for a null action, so every
        // broadcast delivered here must carry an action.
        float totalTranslationY;
        float translation;
        switch (intent.getAction()) {
            case "com.galvinia.mobile.ui.activity.exhibition.ACTION_SEARCH_MERCHANT":
                selectTab(2);
                viewPager.setCurrentItem(2, false);
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_SEARCH_MERCHANT_KEYBORD");
                break;
            case "com.galvinia.mobile.ui.activity.exhibition.ACTION_ON_SCROLL_CHANGE":
                // `dy` is the total scroll, clamped at 0. The first 50 px are ignored, and the
                // fade then runs over 132 px. For example, dy=116 gives translation 66 and alpha
                // 0.5, so the bar and the content row are both half opaque. dy=182 or more gives
                // alpha 1.
                totalTranslationY = intent.getFloatExtra("dy", 0);
                totalTranslationY = Math.max(totalTranslationY, 0.0f);
                LogUtils.log("mTotalScrolled:" + totalTranslationY);
                float compensation = 50.0f;
                translation = Math.max(totalTranslationY - compensation, 0.0f);
                float alpha = Math.min(translation / 132.0f, 1.0f);
                // The content row is removed only when the fade is complete (translation above
                // 130.68, i.e. dy above about 180.7) and the scroll exceeds twice the row's
                // height. For example, with a row of 80 px, dy=200 removes it, while dy=150 keeps
                // it visible at low alpha.
                if (alpha > 0.99 && totalTranslationY > hsvContent.getHeight() * 2) {
                    hsvContent.setVisibility(View.GONE);
                    ViewCompat.setAlpha(hsvContent, 0.0f);
                    ViewCompat.setAlpha(hsvBar, 1.0f);
                    llBar.setVisibility(View.GONE);
                } else {
                    hsvContent.setVisibility(View.VISIBLE);
                    ViewCompat.setAlpha(hsvBar, alpha);
                    ViewCompat.setAlpha(hsvContent, 1.0f - alpha);
                    // Hides `llBar` once alpha exceeds 0.2, which happens at dy above 76.4 (50 +
                    // 0.2 × 132).
                    llBar.setVisibility(alpha > 0.2 ? View.GONE : View.VISIBLE);
                }
                break;
            case "com.galvinia.mobile.ui.activity.exhibition.SELECT_ALL_HALL":
                // The dialog is built from the first event's data, which must be a `List`. Later
                // events reuse that dialog and ignore their own data, and the `isShowing` check
                // stops a second `show`.
                if (mapDialog == null) {
                    mapDialog = new DialogHeaderExhibitionSquareMap(this, (List) data);
                }
                if (!mapDialog.isShowing()) {
                    mapDialog.show();
                }
                break;
            case "com.galvinia.mobile.ui.activity.exhibition.ItemExhibitonDetailAboutPageRoom.SELECTED_HALL":
                selectTab(1);
                // Unlike the other tab switches, this one uses the animated `setCurrentItem`.
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The post defers the check to a later main-thread message, after `onResume` has returned.
        // The broadcast repeats on every resume while the extra stays 1.
        viewPager.post(() -> {
            if (getIntent().getIntExtra("showKeyboard", 0) == 1) {
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_SEARCH_MERCHANT_KEYBORD");
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exhibition_square;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        hsvContent.setTag(1);
        selectedBarColor = ContextCompat.getColor(this, R.color.blackColor);
        selectedColor = ContextCompat.getColor(this, R.color.orangeColor);
        asBaseActivity();
        broadcastManager = DalvoRoBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.SELECT_ALL_HALL");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.ItemExhibitonDetailAboutPageRoom.SELECTED_HALL");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.ACTION_ON_SCROLL_CHANGE");
        broadcastManager.registerReceiver(this, "com.galvinia.mobile.ui.activity.exhibition.ACTION_SEARCH_MERCHANT");
        setUpStatusBar();
        // The adapter caches its three fragments. An offscreen limit of 3 covers every other page,
        // so all fragments stay attached while the user swipes.
        pagerAdapter = new ExhibitionSquarePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page changes from swipes update the tabs here and tell listeners the new
                // position.
                selectTab(position);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                broadcastManager.sendBroadcast("com.galvinia.mobile.ui.activity.exhibition.ACTION_TAB_CHANGE", bundle);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The `type` extra picks the starting page. The default of 0 needs no call, since the
        // pager already starts there.
        int pos = getIntent().getIntExtra("type", 0);
        if (pos != 0) {
            selectTab(pos);
            viewPager.setCurrentItem(pos, false);
        }
    }

    // Tints the status bar and, from Lollipop on, pushes the header below it
    void setUpStatusBar() {
        // Both branches set a white status bar. The cast requires `rlHeader`'s parent to be a
        // `LinearLayout`, and the margin equals the status bar height.
        if (Build.VERSION.SDK_INT >= 21) {
            swipeBackHelper.setStatusBarColor(ContextCompat.getColor(this, R.color.whiteColor));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlHeader.getLayoutParams();
            lp.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
            rlHeader.setLayoutParams(lp);
        } else {
            swipeBackHelper.setStatusBarColor(ContextCompat.getColor(this, R.color.whiteColor));
        }
    }

    ExhibitionSquarePagerAdapter pagerAdapter;

    /**
     * `getItem` returns a cached fragment when one exists, so each position maps to a single
     * instance. Any position other than 0 or 1 yields the merchant fragment. Every fragment
     * receives the activity's intent extras as its arguments.
     */
    class ExhibitionSquarePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        FragmentExhibitionSquareLocation locationFragment;
        FragmentExhibitionSquareMap mapFragment;
        FragmentExhibitionSquareMerchant merchantFragment;

        public ExhibitionSquarePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (locationFragment != null) return locationFragment;
                locationFragment = new FragmentExhibitionSquareLocation();
                locationFragment.setArguments(getIntent().getExtras());
                return locationFragment;
            } else if (position == 1) {
                if (mapFragment != null) return mapFragment;
                mapFragment = new FragmentExhibitionSquareMap();
                mapFragment.setArguments(getIntent().getExtras());
                return mapFragment;
            } else {
                if (merchantFragment != null) return merchantFragment;
                merchantFragment = new FragmentExhibitionSquareMerchant();
                merchantFragment.setArguments(getIntent().getExtras());
                return merchantFragment;
            }
        }
    }
}

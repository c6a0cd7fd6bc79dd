/*
 * Builds the top of the bid list: a banner pager with a page indicator and title, and a one-line
 * tip that rotates through data.statistics. Each bindData call rebuilds the banner pager from the
 * current data and refreshes the tip. While the tip view is attached to a window, this view
 * listens for tick broadcasts and moves the tip on every seventh tick through updateTip. The tip
 * index and tick count are fields kept across bindings, so the rotation continues rather than
 * restarting when new data arrives.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.BannerPagerAdapter;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.comm.widget.viewgroup.ScaleLayout;
import com.galvinia.mobile.entity.bid.BidResponseEntity;
import com.galvinia.mobile.entity.common.BannerEntity;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.dalvoro.util.UtilDateTime;
import com.dalvoro.util.DalvoRoBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class BidHeaderVM extends BaseItemView<BidResponseEntity> implements View.OnClickListener,
        DalvoRoBroadcastManager.Receiver<Object> {

    //viewpager广告
    @BindView(R.id.viewPager)
    NestedViewPager viewPager;
    //viewPager指示器
    @BindView(R.id.banner_indicator)
    BannerCirclePageIndicator bannerIndicator;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_banner)
    ScaleLayout flBanner;
    @BindView(R.id.tv_tip)
    TextSwitcher tvTip;


    /**
     * Non-null only while banners are shown; bindData uses it to decide whether a previous
     * indicator auto-scroll must be stopped.
     */
    private BannerPagerAdapter bannerAdapter;
    DalvoRoBroadcastManager broadcastManager;


    /**
     * The switcher's animations and text factory are set once here, so every tip view it creates
     * shares the 12sp single-line grey style.
     */
    public BidHeaderVM(Context context){super(context);
        broadcastManager = DalvoRoBroadcastManager.getInstance(context);
        tvTip.setInAnimation(AnimationUtils.loadAnimation(context,
                R.anim.slide_in_from_bottom));
        tvTip.setOutAnimation(AnimationUtils.loadAnimation(context,
                R.anim.slide_out_to_top));
        tvTip.setFactory(() -> {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setLines(1);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            textView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return textView;
        });

        // Registration follows the window attachment of tvTip, so ticks reach this view only while
        // it is on screen; unregistering first keeps a repeated attach from adding the receiver
        // twice.
        tvTip.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                broadcastManager.unregisterReceiver(BidHeaderVM.this);
                broadcastManager.registerReceiver(BidHeaderVM.this,
                        "com.galvinia.mobile.comm.constant.ACTION_SECOND_TICK");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                broadcastManager.unregisterReceiver(BidHeaderVM.this);
            }
        });

    }

    /**
     * Only the first cover of each banner is used, and banners without covers add no URL, so this
     * list can be shorter than data.banners.
     */
    private List<String> getBannerUrls() {
        List<String> urls = new ArrayList<>();
        for (BannerEntity bannerEntity : data.banners) {
            if (!ListUtils.isNotEmpty(bannerEntity.covers)) {
                continue;
            }
            String bannerUrl = StringUtils.toPrimaryStaticUrl(bannerEntity.covers.get(0).fileUrl);
            urls.add(bannerUrl);
        }

        return urls;
    }

    @Override
    protected int getLayoutId(){return R.layout.layout_bid_top;} 
 
    @Override
    public void bindData(){
        if (data == null) return;
        // Stops the previous indicator's auto-scroll before a new adapter replaces it.
        if(bannerAdapter != null)
            bannerIndicator.stopAutoScroll();

        List<BannerEntity> shownBanners = BannerEntity.withCovers(data.banners);

        if (!shownBanners.isEmpty()) {
            flBanner.setVisibility(View.VISIBLE);
            // The adapter gets its URLs from getBannerUrls, while the indicator count, titles and
            // click targets come from shownBanners, so page positions are used as indexes into
            // shownBanners.
            bannerAdapter = new BannerPagerAdapter(context, viewPager, getBannerUrls());
            viewPager.setAdapter(bannerAdapter);
            bannerIndicator.setViewPager(viewPager);
            bannerIndicator.setAutoScroll(true);
            bannerIndicator.startAutoScroll();
            bannerIndicator.setCount(shownBanners.size());
            bannerAdapter.addOnPageSelectedListener(bannerIndicator);
            viewPager.setCurrentItem(1, false);
            bannerAdapter.addOnPageSelectedListener(position -> tvTitle.setText(shownBanners.get(position).title));
            // This branch runs only with at least one banner that has a cover.
            tvTitle.setText(shownBanners.get(0).title);
            bannerAdapter.setOnBannerClickListener(position -> NavigationHelper.openBanner((Activity) context, shownBanners.get(position)));

        } else {
            // A null or empty banner list, or one without covers, hides the banner frame and drops the old adapter.
            bannerAdapter = null;
            viewPager.setAdapter(null);
            flBanner.setVisibility(View.GONE);
        }

        // Runs even when banners are hidden, so the tip always reflects the new statistics.
        updateTip();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped.
        if(UtilDateTime.isClickFast())
            return;
        // The tag must be an Integer index into data.banners.
        int index = (int) view.getTag();
        NavigationHelper.openBanner(((Activity)context), data.banners.get(index));
    }

    /**
     * Counts tick broadcasts between tip changes; with the post-increment test, updateTip runs
     * when the count was 6, which is the 7th tick, and then every 7 ticks after each reset.
     */
    int tickCount;
    /**
     * Position in the tip rotation; it survives rebinding and is wrapped back to 0 at 1000 so it
     * stays small.
     */
    int tipIndex;
    @Override
    public void onReceiveDalvoRoBroadcast(Context context, Intent intent, Object param) {
        if (data == null) return;
        if (tickCount++ > 5) {
            tickCount = 0;
            updateTip();
        }
    }

    private void updateTip() {
        String text = "";
        // No statistics leaves the tip blank.
        if (data == null || data.statistics == null || data.statistics.size() < 1) {

        } else if (data.statistics.size() == 1 || tvTip.getCurrentView() == null) {
            // A single entry, or a switcher that has not shown any view yet, shows the first entry
            // without moving tipIndex.
            text = data.statistics.get(0);
        } else {
            if (tipIndex == 1000)
                tipIndex = 0;

            // Cycles through the list: with 3 entries and tipIndex 4, this shows entry 1 and
            // leaves tipIndex at 5.
            text = data.statistics.get(tipIndex++ % data.statistics.size());
        }

        tvTip.setText(text);
    }


}

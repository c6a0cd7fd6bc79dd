/*
 * Builds the list header of a home news page from a NewsResponse: an auto-scrolling banner
 * carousel with its title, a type icon, rows of clickable headline links, and today's month, day
 * and weekday. bindData rebuilds each part from the current data every time it runs, hiding the
 * carousel or the headline block when there is nothing to show. Clicks on a banner or on a
 * headline span go to NavigationHelper.openBanner, which needs the context to be an Activity.
 * updateDate can be called on its own to refresh only the date texts.
 */
package com.galvinia.mobile.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.response.NewsResponse;
import com.galvinia.mobile.comm.utils.DateUtils;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.BannerPagerAdapter;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.comm.widget.viewgroup.ScaleLayout;
import com.galvinia.mobile.entity.common.BannerEntity;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.dalvoro.util.UtilDateTime;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderVM extends BaseItemView<NewsResponse> {

    @BindView(R.id.viewPager)
    NestedViewPager viewPager;

    @BindView(R.id.banner_indicator)
    BannerCirclePageIndicator bannerIndicator;

    @BindView(R.id.ll_top_news_content)
    LinearLayoutCompat llTopNewsContent;

    @BindView(R.id.fl_top_news)
    FrameLayout flTopNews;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.fl_banner)
    ScaleLayout flBanner;

    @BindView(R.id.tv_month)
    TextView tvMonth;

    @BindView(R.id.tv_day)
    TextView tvDay;

    @BindView(R.id.tv_weekday)
    TextView tvWeekday;

    @BindView(R.id.iv_type)
    ImageView ivType;

    private BannerPagerAdapter bannerAdapter;

    /**
     * Drawable resource shown in ivType on every bind; fixed at construction.
     */
    int iconRes;

    public HomeHeaderVM(Context context, int iconRes) {
        super(context);
        this.iconRes = iconRes;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_top;
    }

    @Override
    public void bindData() {
        if (bannerAdapter != null) {
            // Stops the previous bind's carousel before its adapter is replaced or removed.
            bannerIndicator.stopAutoScroll();
        }
        // A null or empty list, or one with no covered banner, hides the carousel, drops the
        // adapter and clears the pager's adapter.
        List<BannerEntity> shownBanners = BannerEntity.withCovers(data.banners);
        if (!shownBanners.isEmpty()) {
            flBanner.setVisibility(View.VISIBLE);

            // The page URLs come from collectBannerUrls, which skips banners without covers and
            // takes the first cover of each remaining one.
            bannerAdapter = new BannerPagerAdapter(context, viewPager, collectBannerUrls());
            viewPager.setAdapter(bannerAdapter);
            bannerIndicator.setViewPager(viewPager);
            bannerIndicator.setAutoScroll(true);
            bannerIndicator.startAutoScroll();
            // The indicator counts only the banners that have a cover.
            bannerIndicator.setCount(shownBanners.size());

            bannerAdapter.addOnPageSelectedListener(bannerIndicator);
            viewPager.setCurrentItem(1, false);

            // The position passed here indexes shownBanners, which lines up with the URL list.
            bannerAdapter.addOnPageSelectedListener(position -> {
                tvTitle.setText(shownBanners.get(position).title);
            });
            // Shows the first banner's title before any page-selected callback has fired.
            tvTitle.setText(shownBanners.get(0).title);

            // The cast to Activity means this header must be built with an Activity context.
            bannerAdapter.setOnBannerClickListener(position -> NavigationHelper.openBanner((Activity) context, shownBanners.get(position)));
        } else {
            bannerAdapter = null;
            viewPager.setAdapter(null);
            flBanner.setVisibility(View.GONE);
        }
        ivType.setImageResource(iconRes);

        // Old headline rows are cleared first, so repeated binds do not stack them.
        llTopNewsContent.removeAllViews();
        if (ListUtils.isNotEmpty(data.headlines)) {
            int i = 0;
            for (List<BannerEntity> banners : data.headlines) {
                // Null or empty groups are skipped without using up an index, so row tags stay
                // consecutive; for groups [a], [] and [b, c], the rows get tags 0 and 1.
                if (banners == null || banners.size() < 1) {
                    continue;
                }
                llTopNewsContent.addView(buildHeadlineView(banners, i++));
            }
            // Shown whenever headlines is non-empty, even if every group was skipped.
            flTopNews.setVisibility(View.VISIBLE);
        } else {
            flTopNews.setVisibility(View.GONE);
        }

        updateDate();
    }

    public void updateDate() {
        tvMonth.setText(DateUtils.currentMonthAbbr());
        tvDay.setText(DateUtils.currentDayOfMonth());
        tvWeekday.setText(DateUtils.currentWeekdayName());
    }

    /**
     * Builds one row per group, joining the group's titles into a single text in which each title
     * is its own clickable span.
     */
    private TextView buildHeadlineView(List<BannerEntity> item, int position) {
        TextView tvText = new TextView(context);
        tvText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DensityUtils.dp2px(context, 6);
        tvText.setPadding(padding, padding, padding, padding);
        tvText.setCompoundDrawablePadding(DensityUtils.dp2px(context, 18));
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_circle_gray);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // setCompoundDrawables needs explicit bounds; the drawable keeps its natural size.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        tvText.setCompoundDrawables(drawable, null, null, null);
        tvText.setTextSize(15);
        tvText.setGravity(Gravity.CENTER_VERTICAL);
        tvText.setLineSpacing(10, 1f);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        BannerSpan[] banners = new BannerSpan[item.size()];
        int index = 0;
        for (BannerEntity banner : item) {
            Spanned spanString = StringUtils.fromHtml(banner.getStyleTitle());
            // Offsets are read before appending, so each span covers exactly its title; with
            // titles of length 2 and 3, the spans are 0 to 2 and 3 to 6, and the separator sits at
            // 2.
            banners[index++] = new BannerSpan(banner, stringBuilder.length(), stringBuilder.length() + spanString.length());
            stringBuilder.append(spanString);
            // One separator character goes between titles, never after the last.
            if (index < item.size()) {
                stringBuilder.append("\u3000");
            }
        }

        for (BannerSpan bannerSpan : banners) {
            // Spans are attached only after all the text is built; the exclusive flags keep each
            // one from spreading over text later inserted at its edges.
            stringBuilder.setSpan(bannerSpan, bannerSpan.start, bannerSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvText.setText(stringBuilder);
        tvText.setTag(position);
        // Without LinkMovementMethod, the TextView would not pass taps to its ClickableSpans.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        tvText.setTextColor(context.getResources().getColor(R.color.blackColor));
        return tvText;
    }

    class BannerSpan extends ClickableSpan {

        /**
         * Offsets into the row text, used once when the span is attached.
         */
        int start;
        int end;
        BannerEntity banner;

        public BannerSpan(BannerEntity banner, int start, int end) {
            this.banner = banner;
            this.start = start;
            this.end = end;
        }

        @Override
        public void onClick(View widget) {
            // Taps that UtilDateTime.isClickFast reports as too quick are dropped.
            if (UtilDateTime.isClickFast()) {
                return;
            }
            NavigationHelper.openBanner((Activity) context, banner);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Leaves the text style untouched (no link color or underline)
        }
    }

    /**
     * Skips banners whose covers list is null or empty, and passes each remaining banner's first
     * cover URL through StringUtils.toPrimaryStaticUrl.
     */
    private List<String> collectBannerUrls() {
        List<String> list = new ArrayList<>();
        for (BannerEntity banner : data.banners) {
            if (!ListUtils.isNotEmpty(banner.covers)) {
                continue;
            }
            list.add(StringUtils.toPrimaryStaticUrl(banner.covers.get(0).fileUrl));
        }
        return list;
    }
}

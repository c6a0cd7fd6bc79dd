/*
 * A list header for car exhibitions with an auto-scrolling banner carousel and a horizontal row of
 * category tags. setData keeps only banners that have covers, and bindData then rebuilds the
 * carousel and the tag adapter. The title follows the selected page, and a tapped banner is opened
 * through NavigationHelper. Taps on the leading header cell or on a tag are reported to the
 * category listener, and selectCategory can mark a tag from outside once bindData has run.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.NavigationHelper;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.BannerPagerAdapter;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.comm.widget.viewgroup.ScaleLayout;
import com.galvinia.mobile.entity.common.BannerEntity;
import com.galvinia.mobile.entity.exhibition.ExhibitionResponse;
import com.galvinia.mobile.ui.adapter.exhibition.ExhibitionCarCategoryAdapter;
import com.galvinia.mobile.ui.item.BaseItemView;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionCarHeaderVM extends BaseItemView<ExhibitionResponse> {

    private BannerPagerAdapter bannerAdapter;
    private ExhibitionCarCategoryAdapter categoryAdapter;
    /**
     * This holds the filtered banners, and it is what getBannerImageUrls and the page listeners
     * index into.
     */
    private List<BannerEntity> banners;

    @BindView(R.id.viewPager)
    NestedViewPager viewPager;

    @BindView(R.id.banner_indicator)
    BannerCirclePageIndicator bannerIndicator;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.fl_banner)
    ScaleLayout flBanner;

    @BindView(R.id.rv_category)
    RecyclerView rv;

    private FragmentExhibitionCar.ExhibitionCarCallback categoryListener;

    public ExhibitionCarHeaderVM(Context context) {
        super(context);
        // rv must already be bound when super returns, because it is used here at once.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_exhibition_car_header;
    }

    @Override
    public void setData(ExhibitionResponse model) {
        List<BannerEntity> data = model.banners;
        // A null banner list leaves the banners from the previous setData in place instead of
        // clearing them.
        if (data != null) {
            banners = BannerEntity.withCovers(data);
        }

        super.setData(model);
    }

    /**
     * The click lambdas in bindData read this field when a click happens, so the listener can be
     * set before or after binding.
     */
    public void setCategoryListener(FragmentExhibitionCar.ExhibitionCarCallback categoryListener) {
        this.categoryListener = categoryListener;
    }

    /**
     * Does nothing until bindData has built the category adapter.
     */
    public void selectCategory(String cat) {
        if (categoryAdapter != null) {
            categoryAdapter.selectByValue(cat);
        }
    }

    @Override
    public void bindData() {
        // A non-null adapter means an earlier bindData started auto-scroll, so it is stopped
        // before the pager is rebuilt.
        if (bannerAdapter != null) {
            bannerIndicator.stopAutoScroll();
        }
        // The list must be non-empty, because the title is read from banners.get(0).
        if (banners != null && !banners.isEmpty()) {
            flBanner.setVisibility(View.VISIBLE);
            bannerAdapter = new BannerPagerAdapter(context, viewPager, getBannerImageUrls());
            viewPager.setAdapter(bannerAdapter);
            bannerIndicator.setViewPager(viewPager);
            bannerIndicator.setAutoScroll(true);
            bannerIndicator.startAutoScroll();
            bannerIndicator.setCount(banners.size());
            bannerAdapter.addOnPageSelectedListener(bannerIndicator);
            viewPager.setCurrentItem(1, false);
            // The title shown is taken from banners at the position this listener reports.
            bannerAdapter.addOnPageSelectedListener(position -> tvTitle.setText(banners.get(position).title));
            tvTitle.setText(banners.get(0).title);
            bannerAdapter.setOnBannerClickListener(position -> {
                NavigationHelper.openBanner((Activity) context, banners.get(position));
            });
        } else {
            // When there are no banners, the pager adapter is cleared and the whole banner frame
            // is hidden.
            viewPager.setAdapter(null);
            bannerAdapter = null;
            flBanner.setVisibility(View.GONE);
        }
        // For example, a screen 1080 px wide where 19 dp is 57 px gives (1080 - 57) / 7 = 146 px
        // after integer division.
        int itemWidth = (context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 19)) / 7;
        categoryAdapter = new ExhibitionCarCategoryAdapter(data.tags, context);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_exhibition_category_header, null);
        // The leading header cell is square, with each side itemWidth.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));
        categoryAdapter.setHeader(emptyView);
        categoryAdapter.setSelectable(true);
        rv.setAdapter(categoryAdapter);
        emptyView.setOnClickListener(v -> {
            if (categoryListener != null) {
                // Passing null for both key and value tells the listener that the header cell, not
                // a tag, was tapped.
                categoryListener.onSelected(null, null);
            }
        });
        categoryAdapter.setOnTagClickListener(item -> {
            if (categoryListener != null) {
                categoryListener.onSelected(item.key, item.value);
            }
        });
    }

    //get banners images url
    private List<String> getBannerImageUrls() {
        // Banners without covers are skipped; setData already drops them, so the list matches
        // banners. Only the first cover of each is used.
        List<String> imagesUrls = new ArrayList<>();
        for (BannerEntity banner : banners) {
            if (!ListUtils.isNotEmpty(banner.covers)) {
                continue;
            }
            // The file URL is converted with toSecondaryStaticUrl before it is handed to the
            // pager.
            imagesUrls.add(StringUtils.toSecondaryStaticUrl(banner.covers.get(0).fileUrl));
        }
        return imagesUrls;
    }

}

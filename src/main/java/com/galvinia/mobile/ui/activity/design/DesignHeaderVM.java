/*
 * Declares the banner and top-news views of a header item for NewsResponse data.
 * DesignHeaderVM_ViewBinding fills these fields from a layout and clears them on unbind.
 */
package com.galvinia.mobile.ui.activity.design;

import android.support.v7.widget.LinearLayoutCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.response.NewsResponse;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.comm.widget.viewgroup.ScaleLayout;
import com.galvinia.mobile.ui.item.BaseItemView;

public class DesignHeaderVM extends BaseItemView<NewsResponse> {

    @BindView(R.id.viewPager)
    NestedViewPager viewPager;
    @BindView(R.id.fl_banner)
    ScaleLayout flBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner_indicator)
    BannerCirclePageIndicator bannerIndicator;
    @BindView(R.id.fl_top_news)
    FrameLayout flTopNews;
    @BindView(R.id.iv_news_type)
    ImageView ivNewsType;
    @BindView(R.id.ll_top_news_content)
    LinearLayoutCompat llTopNewsContent;

    /**
     * Calling this throws AbstractMethodError; no layout id is given here.
     */
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    /**
     * Passes null to the BaseItemView constructor. Being protected, it can only be called from
     * subclasses or from this package.
     */
    protected DesignHeaderVM() {
        super(null);
    }
}

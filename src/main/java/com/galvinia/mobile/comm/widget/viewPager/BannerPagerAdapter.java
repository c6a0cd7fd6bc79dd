package com.galvinia.mobile.comm.widget.viewPager;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.cn.gallery.lib.photoview.PhotoView;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.listener.OnPageSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of images loaded from URLs. With more than one URL the pages loop: page 0 repeats the
 * last image and page size + 1 the first, and once a scroll settles on either the pager jumps
 * to the real page without animation. Page 1 is the first image. Listeners and loadImage get the
 * index into the URL list, not the page number.
 */
public class BannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private final Context context;
    private final ViewPager pager;
    private final List<String> urls;
    private final boolean zoomable;
    private final boolean scaleImage;
    private final List<OnPageSelectedListener> pageListeners = new ArrayList<>();
    private OnBannerClickListener bannerClickListener;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private int lastSelected = -1;

    /**
     * A banner: images fill the page, cropped.
     */
    public BannerPagerAdapter(Context context, ViewPager pager, List<String> urls) {
        this(context, pager, urls, false, true);
    }

    /**
     * @param zoomable   pages are pinch-zoomable PhotoViews
     * @param scaleImage plain pages crop the image to fill the page; otherwise it fits inside
     */
    public BannerPagerAdapter(Context context, ViewPager pager, List<String> urls, boolean zoomable, boolean scaleImage) {
        this.context = context;
        this.pager = pager;
        this.urls = urls == null ? new ArrayList<>() : urls;
        this.zoomable = zoomable;
        this.scaleImage = scaleImage;
        // Page events are followed only while this adapter is the pager's, so an adapter replaced
        // on a rebind no longer moves the pager.
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                if (newAdapter == BannerPagerAdapter.this) {
                    viewPager.addOnPageChangeListener(BannerPagerAdapter.this);
                } else if (oldAdapter == BannerPagerAdapter.this) {
                    viewPager.removeOnPageChangeListener(BannerPagerAdapter.this);
                    ViewPager.OnAdapterChangeListener self = this;
                    // Removed after the pager has finished calling its adapter listeners.
                    viewPager.post(() -> viewPager.removeOnAdapterChangeListener(self));
                }
            }
        });
    }

    /**
     * A full-screen preview: zoomable pages, images fitted inside.
     */
    public static BannerPagerAdapter create(Activity activity, ViewPager pager, List<String> urls) {
        return new BannerPagerAdapter(activity, pager, urls, true, false);
    }

    private boolean isLooping() {
        return urls.size() > 1;
    }

    /**
     * Page number to URL index. Looping with 3 URLs: pages 0..4 give 2, 0, 1, 2, 0.
     */
    private int toIndex(int page) {
        if (!isLooping()) {
            return page;
        }
        return (page - 1 + urls.size()) % urls.size();
    }

    private int toPage(int index) {
        return isLooping() ? index + 1 : index;
    }

    private boolean isCopyPage(int page) {
        return isLooping() && (page == 0 || page == urls.size() + 1);
    }

    @Override
    public int getCount() {
        return isLooping() ? urls.size() + 2 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int page) {
        final int index = toIndex(page);
        ImageView imageView;
        if (zoomable) {
            PhotoView photoView = new PhotoView(context);
            photoView.setZoomable(true);
            photoView.setOnViewTapListener((view, x, y) -> onBannerClick(index));
            imageView = photoView;
        } else {
            imageView = new ImageView(context);
            imageView.setScaleType(scaleImage ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(view -> onBannerClick(index));
        }
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(imageView);
        loadImage(index, urls.get(index), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Loads the image at index into its page. Subclasses override it to load differently.
     */
    public void loadImage(int position, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    private void onBannerClick(int index) {
        if (bannerClickListener != null) {
            bannerClickListener.onBannerClick(index);
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    public void addOnPageSelectedListener(OnPageSelectedListener listener) {
        pageListeners.add(listener);
    }

    /**
     * The indicator's dot follows the selected image.
     */
    public void setIndicator(BannerCirclePageIndicator indicator) {
        addOnPageSelectedListener(indicator);
    }

    /**
     * Shows the image at index without animation.
     */
    public void setCurrentPosition(int index) {
        pager.setCurrentItem(toPage(index), false);
    }

    @Override
    public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
        // Landing on a copy page with no scroll under way (the first layout of a pager left at
        // page 0, or setCurrentItem(0, false)) shows the first image.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && positionOffset == 0 && isCopyPage(page)) {
            pager.post(() -> {
                if (pager.getAdapter() == this && isCopyPage(pager.getCurrentItem())) {
                    pager.setCurrentItem(1, false);
                }
            });
        }
    }

    @Override
    public void onPageSelected(int page) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && isCopyPage(page)) {
            return;
        }
        int index = toIndex(page);
        // The jump from a copy page to its real page selects the same image again; it is
        // reported once.
        if (index == lastSelected) {
            return;
        }
        lastSelected = index;
        for (OnPageSelectedListener listener : new ArrayList<>(pageListeners)) {
            listener.onPageSelected(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state != ViewPager.SCROLL_STATE_IDLE || !isLooping()) {
            return;
        }
        int page = pager.getCurrentItem();
        if (page == 0) {
            pager.setCurrentItem(urls.size(), false);
        } else if (page == urls.size() + 1) {
            pager.setCurrentItem(1, false);
        }
    }
}

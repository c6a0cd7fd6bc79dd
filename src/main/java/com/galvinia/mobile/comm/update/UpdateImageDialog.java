/*
 * A non-cancellable update dialog showing a swipeable, wrapping carousel of images and an update
 * button. setImages turns entity file URLs into a list, builds an ImagePagerAdapter on the
 * ViewPager and wires the page indicator to it. The adapter keeps at most three views and rebinds
 * them as the user swipes. Tapping the button disables it, changes its label and calls the
 * UpdateListener.
 */
package com.galvinia.mobile.comm.update;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.cn.gallery.lib.photoview.PhotoView;
import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.viewPager.BannerPagerAdapter;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.comm.widget.viewPager.listener.OnPageSelectedListener;
import com.galvinia.mobile.entity.news.ImageEntity;

import java.util.ArrayList;
import java.util.List;

public class UpdateImageDialog extends BaseDialog {

    private Context context;
    private TextView updateButton;
    private NestedViewPager viewPager;
    private BannerCirclePageIndicator indicator;

    private UpdateListener updateListener;
    private ImagePagerAdapter imageAdapter;

    public UpdateImageDialog( Context context) {
        super(context);

        this.context = context;
    }

    /**
     * Runs from the BaseDialog constructor before this class's constructor body, so it uses the
     * context parameter, not the field; the view fields it sets survive only because they have no
     * initializers, which would run later and overwrite them.
     */
    @Override
    protected void initView(Context context) {

        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_app_update_image, null);
        viewPager = layout.findViewById(R.id.viewPager);
        indicator = (BannerCirclePageIndicator) layout.findViewById(R.id.banner_indicator);

        updateButton = layout.findViewById(R.id.tv_update);
        updateButton.setOnClickListener(view -> {
            updateButton.setEnabled(false);
            updateButton.setText("正在更新中...");
            // Expects setUpdateListener to have been called before the first tap.
            updateListener.onUpdate();
        });

        setContentView(layout);
        // Back presses and outside taps cannot close the dialog; only code can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setTitle(String title) {

    }

    public void setDescription(String message) {
    }

    public void setImages(List<ImageEntity> data) {

        List<String> list = new ArrayList<>();
        // A null data list yields an empty carousel, and entries without a file URL are skipped.
        for (int i = 0; data != null && i < data.size(); i++) {
            ImageEntity entity = data.get(i);
            if (ListUtils.isNotEmpty(entity.fileUrl)) {
                list.add(StringUtils.toSecondaryStaticUrl(entity.fileUrl));
            }
        }
        imageAdapter = new ImagePagerAdapter(context, viewPager, list);
        viewPager.setAdapter(imageAdapter);
        indicator.setViewPager(viewPager);
        indicator.setAutoScroll(false);
        // The indicator count is the URL count, not the adapter's view count, which is at most
        // three.
        indicator.setCount(list.size());

        // The indicator learns the real image index through the adapter's page listeners, because
        // the adapter removes other change listeners from the pager.
        imageAdapter.addPageListener(indicator);
        // Page 1 is the middle of the three views, where the current image sits.
        viewPager.setCurrentItem(1, false);
        imageAdapter.addPageListener(this::onPageSelected);
        imageAdapter.setTapListener(position -> {});
    }

    public void onPageSelected(int position) {
    }

    public void setForce(boolean force) {
    }


    /**
     * Endless pager over urls using at most three ImageViews: view 0 holds the previous image, 1
     * the current and 2 the next, wrapping at both ends. The pager rests on page 1; after a swipe
     * settles on 0 or 2, currentPosition moves by one, the three views are rebound and the pager
     * snaps back to 1 without animation.
     */
    public class ImagePagerAdapter extends PagerAdapter
            implements ViewPager.OnPageChangeListener, View.OnClickListener {

        private Context context;
        private List<String> urls;
        private RequestBuilder loader;
        private ArrayList<ImageView> views;
        private List<OnPageSelectedListener> pageListeners;
        /**
         * Index into urls of the image shown in the middle view.
         */
        private int currentPosition;
        private ViewPager pager;
        private BannerPagerAdapter.OnBannerClickListener tapListener;

        public ImagePagerAdapter(Context context, ViewPager pager, List<String> urls) {
            this(context, pager, urls, false, true);
        }

        public ImagePagerAdapter(Context context, ViewPager pager,
                                 List<String> urls, boolean zoomable, boolean scaleImage) {
            pageListeners = new ArrayList<>();
            this.context = context;
            this.urls = urls;
            this.pager = pager;
            // Removes every earlier page change listener, so this adapter is the pager's only
            // scroll listener.
            pager.clearOnPageChangeListeners();
            pager.addOnPageChangeListener(this);

            RequestOptions requestOptions = new RequestOptions();
            // A 120000 ms timeout and a 1080 by 1920 target size apply to every load through this
            // shared builder.
            requestOptions.timeout(120000);
            requestOptions.override(1080, 1920);

            RequestBuilder<Drawable> imageLoadHandle = Glide.with(context)
                    .asDrawable();
            imageLoadHandle.apply(requestOptions);
            this.loader = imageLoadHandle;
            // With no URLs, no views are made and getCount returns 0.
            if (this.urls == null || this.urls.isEmpty()) {
                return;
            }
            initViews(zoomable);
            initItems();
        }

        private void initViews(boolean zoomable) {
            views = new ArrayList<>();
            // A single image needs no neighbours, so one view is used and scrolling never wraps.
            if (urls.size() == 1) {
                views.add(zoomable ? newPhotoView() : newImageView());
            } else {
                for (int i = 0; i < 3; i++) {
                    views.add(zoomable ? newPhotoView() : newImageView());
                }
            }
        }

        private ImageView newImageView() {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setClickable(true);
            imageView.setOnClickListener(this);
            // FIT_XY stretches the image to the view, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        private PhotoView newPhotoView() {
            PhotoView photoView = new PhotoView(context);
            photoView.setZoomable(true);
            // PhotoView taps report through its own tap listener rather than through onClick.
            photoView.setOnViewTapListener((view, x, y) -> {
                if (tapListener != null) {
                    tapListener.onBannerClick(currentPosition);
                }
            });
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return photoView;
        }

        private void updateItems() {

            String url;
            ImageView view;
            // The left view gets the previous image, wrapping from 0 to the last URL.
            if (currentPosition == 0) {
                url = urls.get(urls.size() - 1);
                view = views.get(0);
                // The R.id.value tag remembers the URL a view shows, so unchanged views are not
                // reloaded.
                if (view.getTag(R.id.value) == null || !view.getTag(R.id.value).equals(url)) {
                    view.setTag(R.id.value, url);
                    loadImage(urls.size() - 1, url, view);
                }
            } else {
                url = urls.get(currentPosition - 1);
                view = views.get(0);
                if (view.getTag(R.id.value) == null || !view.getTag(R.id.value).equals(url)) {
                    view.setTag(R.id.value, url);
                    loadImage(currentPosition - 1, url, view);
                }
            }

            url = urls.get(currentPosition);
            view = views.get(1);
            if (view.getTag(R.id.value) == null || !view.getTag(R.id.value).equals(url)) {
                view.setTag(R.id.value, url);
                loadImage(currentPosition, url, view);
            }

            // Example with 4 URLs: at position 3 the right view wraps to URL 0; at position 1 it
            // shows URL 2.
            if (currentPosition == urls.size() - 1) {
                url = urls.get(0);
                view = views.get(2);
                if (view.getTag(R.id.value) == null || !view.getTag(R.id.value).equals(url)) {
                    view.setTag(R.id.value, url);
                    loadImage(0, url, view);
                }
            } else if (currentPosition == 0 && urls.size() == 2) {
                url = urls.get(urls.size() - 1);
                view = views.get(2);
                if (view.getTag(R.id.value) == null || !view.getTag(R.id.value).equals(url)) {
                    view.setTag(R.id.value, url);
                    loadImage(urls.size() - 1, url, view);
                }
            } else {
                url = urls.get(currentPosition + 1);
                view = views.get(2);
                if (view.getTag(R.id.value) == null || !view.getTag(R.id.value).equals(url)) {
                    view.setTag(R.id.value, url);
                    loadImage(currentPosition + 1, url, view);
                }
            }

            // Listeners hear the real image index, not the pager page, which is about to become 1.
            for (OnPageSelectedListener listener : pageListeners) {
                listener.onPageSelected(currentPosition);
            }
            // Snapping back to 1 without animation makes the rebound middle view the visible one;
            // onPageScrolled then sees position 1 and stops.
            pager.setCurrentItem(1, false);
        }

        private void initItems() {
            String url;
            ImageView view;
            if (urls.size() == 1) {
                url = urls.get(0);
                view = views.get(0);
                if (view.getTag(R.id.value) == null || !view.getTag(R.id.value).equals(url)) {
                    view.setTag(R.id.value, url);
                    loadImage(0, url, view);
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    // Binding for currentPosition 0: with 3 URLs the views show URL 2, URL 0 and
                    // URL 1.
                    int position = i == 0 ? urls.size() - 1 : i - 1;
                    url = urls.get(position);
                    view = views.get(i);
                    if (view.getTag(R.id.value) == null || !view.getTag(R.id.value).equals(url)) {
                        view.setTag(R.id.value, url);
                        loadImage(position, url, view);
                    }
                }
            }
        }

        @Override
        public int getCount() {
            // At most three pages, whatever the URL count.
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // The same views are reused across pages, and adding a view that still has a parent
            // throws, so it is detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (urls.size() == 1) {
                return;
            }
            // Only a settled scroll, with offset exactly 0, moves the carousel; partial drags are
            // ignored.
            if (0 != positionOffset) {
                return;
            }
            if (position == 1) {
                return;
            }
            // Example with 4 URLs: at currentPosition 3, settling on page 2 gives 4, which wraps
            // to 0; at 0, settling on page 0 gives -1, which wraps to 3.
            currentPosition = position > 1 ? currentPosition + 1 : currentPosition - 1;
            if (currentPosition == -1) {
                currentPosition = urls.size() - 1;
            } else if (currentPosition == urls.size()) {
                currentPosition = 0;
            }
            updateItems();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        /**
         * position is not used; each call reuses the shared builder with a new URL and targets the
         * given view.
         */
        public void loadImage(int position, String url, ImageView view) {
            loader.load(url);
            loader.into(view);
        }

        @Override
        public void onClick(View v) {
            // Reports the real image index, not the pager page.
            if (tapListener != null) {
                tapListener.onBannerClick(currentPosition);
            }
        }

        public void setTapListener(BannerPagerAdapter.OnBannerClickListener tapListener) {
            this.tapListener = tapListener;
        }

        public void addPageListener(OnPageSelectedListener pageListener) {
            pageListeners.add(pageListener);
        }
    }
}

/*
 * Loads the exhibition's albums and pages through them, one fragment per album. loadData shows the
 * loading view and calls loadImages, which the empty view's reload listener can call again. A
 * successful response stores the list in images, then sets the pager adapter and the title. Pages
 * ask for their album through getImage, and the page listener keeps the "n/total" title in step
 * with the current page.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.entity.exhibition.ExhibitionImage;
import com.galvinia.mobile.ui.activity.BaseActivity;

import java.util.List;

/**
 * Photo albums of the exhibition named by the "exhibitionId" extra. Each album (one
 * ExhibitionImage) is a FragmentExhibitionPhotoPage, which reads its album back through getImage.
 */
public class ActivityExhibitionPhoto extends BaseActivity {

    /**
     * Base title; updateTitle appends the page count to it when there are several albums.
     */
    private static final String TITLE = "展会相册";

    ViewPager viewPager;

    /**
     * Null until the first non-empty response, and replaced by each later one.
     */
    private List<ExhibitionImage> images;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exhibition_photo;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        swipeBackHelper.setTitle(TITLE);
        viewPager = findViewById(R.id.viewPager);
        // With several albums the title counts them, e.g. "展会相册 2/3" on the second.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so updateTitle adds one for display.
                updateTitle(position);
            }
        });
    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        swipeBackHelper.getEmptyView().setReloadListener(() -> {
            // A retry resets the empty view to LOADING before requesting again.
            swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.LOADING);
            loadImages();
        });
        loadImages();
    }

    private void loadImages() {
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class)
                .getExhibitionImages(getIntent().getStringExtra("exhibitionId")), LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<ExhibitionImage>() {
                    @Override
                    protected void onResponse(Response<ExhibitionImage> response) {
                        super.onResponse(response);
                        // A null or empty list shows EMPTY and leaves images and the adapter as
                        // they were.
                        if (!ListUtils.isNotEmpty(response.list)) {
                            swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.EMPTY);
                            return;
                        }
                        images = response.list;
                        // The pages are built only now, because each page reads its album in
                        // onCreate.
                        viewPager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager()));
                        // Sets the title for page 0 directly instead of waiting for a page change
                        // to reach the listener.
                        updateTitle(0);
                        swipeBackHelper.removeEmptyView();
                    }

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        // Any message passed to showToast also marks the view as failed, so a
                        // reload can be tapped.
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }
                });
    }

    /**
     * The album at position, or null when the albums are not loaded or position is out of range;
     * a page with a null album shows an empty grid.
     */
    public ExhibitionImage getImage(int position) {
        // Also guards against a position that is stale after a reload returns fewer albums.
        if (images == null || position < 0 || position >= images.size()) {
            return null;
        }
        return images.get(position);
    }

    private void updateTitle(int position) {
        // A single album keeps the plain title "展会相册" with no count.
        if (images != null && images.size() > 1) {
            swipeBackHelper.setTitle(TITLE + " " + (position + 1) + "/" + images.size());
        } else {
            swipeBackHelper.setTitle(TITLE);
        }
    }

    /**
     * FragmentStatePagerAdapter drops off-screen pages and rebuilds them later, and a rebuilt page
     * asks getImage again.
     */
    class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page receives only its index and reads its album from the activity.
            return FragmentExhibitionPhotoPage.newInstance(position);
        }

        @Override
        public int getCount() {
            // Zero pages until albums are loaded.
            return images == null ? 0 : images.size();
        }
    }
}

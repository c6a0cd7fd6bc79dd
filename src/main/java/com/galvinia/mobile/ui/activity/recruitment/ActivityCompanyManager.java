/*
 * Shows the managers of a company, one per swipeable page, for the job id handed to start().
 * loadData shows the loading state, hooks the empty view's reload to loadManagers, and requests
 * the manager list. The first successful response builds CompanyManagerPagerAdapter from
 * response.list, attaches it and the circle indicator to the pager, and then moves to the
 * requested starting page. The adapter inflates every page up front and keeps them. On each scroll
 * frame it passes the current position to its registered listeners, which here is only the
 * indicator.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.recruitment.RecruitmentApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.indicator.BannerCirclePageIndicator;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.viewPager.NestedViewPager;
import com.galvinia.mobile.comm.widget.viewPager.listener.OnPageSelectedListener;
import com.galvinia.mobile.entity.recruitment.JobManagerEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCompanyManager extends BaseActivity {

    /**
     * Stores the job id under "id" and the first page to show under "position". loadManagers and
     * onResponse read these extras back from getIntent().
     */
    public static void start(Activity activity, String jid, int pos) {
        final Bundle args = new Bundle();
        args.putString("id", jid);
        args.putInt("position", pos);
        ActivityNavigator.startActivity(activity, ActivityCompanyManager.class, args);
    }

    @BindView(R.id.viewPager)
    NestedViewPager viewPager;

    @BindView(R.id.banner_indicator)
    BannerCirclePageIndicator bannerIndicator;

    CompanyManagerPagerAdapter pagerAdapter;

    @Override
    public void onViewBound() {
        super.onViewBound();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_comment_manager;
    }

    @Override
    public int getTitleResId() {
        return R.string.manager;
    }

    /**
     * Serves pages from a list that is built once and kept for the adapter's lifetime. The adapter
     * also acts as the pager's page-change listener, so it can forward scroll positions to
     * pageListeners.
     */
    class CompanyManagerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, View.OnClickListener {
        private List<JobManagerEntity> managers;
        private ArrayList<View> views;
        /**
         * Gets the leftmost visible position from onPageScrolled on every scroll frame, not just
         * when a page settles.
         */
        private List<OnPageSelectedListener> pageListeners = new ArrayList<>();
        private LayoutInflater inflater;
        /**
         * A single Glide builder shared by all page images. Its options are applied once: a
         * placeholder and error image, a timeout of 120 * 1000 = 120000 ms, and a 128dp square
         * size override.
         */
        private RequestBuilder photoRequest;

        public CompanyManagerPagerAdapter(Context context, ViewPager viewPager, List<JobManagerEntity> managers) {
            this.managers = managers;

            inflater = LayoutInflater.from(context);

            // clearOnPageChangeListeners removes every listener already on the pager, including
            // any not added by this class. This adapter is then left as the pager's only
            // page-change listener.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(this);

            com.bumptech.glide.request.RequestOptions photoRequestOptions = new com.bumptech.glide.request.RequestOptions();
            photoRequestOptions.error(R.mipmap.ic_placeholder_grid)
                    .placeholder(R.mipmap.ic_placeholder_grid)
                    .timeout(120 * 1000)
                    .override(DensityUtils.dp2px(context, 128), DensityUtils.dp2px(context, 128));
            RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).asDrawable();
            requestBuilder.apply(photoRequestOptions);
            this.photoRequest = requestBuilder;
            // A null or empty list leaves views null. getCount then reports 0 and the pager shows
            // no pages.
            if (this.managers != null && !this.managers.isEmpty()) {
                populateViews();
            }
        }

        /**
         * Inflates one page per manager, so views.size() equals managers.size() and index i in
         * views is pager position i.
         */
        private void populateViews() {
            views = new ArrayList<>();
            for (int i = 0; i < managers.size(); i++) {
                // There is no parent at inflation and attachToRoot is false; instantiateItem
                // attaches the view to the pager container later.
                View view = inflater.inflate(R.layout.pager_company_manager, null, false);

                final ImageView iv = view.findViewById(R.id.iv);

                final TextView tvName = view.findViewById(R.id.tv_name);
                final TextView tvType = view.findViewById(R.id.tv_type);
                final TextView tvDesc = view.findViewById(R.id.tv_desc);

                JobManagerEntity entity = managers.get(i);
                // The logo is converted with toPrimaryStaticUrl before it goes through the shared
                // photoRequest builder.
                ImageLoader.loadCroppedBitmapUrl(photoRequest, iv, StringUtils.toPrimaryStaticUrl(entity.logo));
                tvName.setText(entity.name);
                tvType.setText(entity.position);
                tvDesc.setText(entity.intro);

                views.add(view);
            }
        }


        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are reused rather than rebuilt. A view that still has a parent is detached
            // first, because ViewGroup.addView throws IllegalStateException for a child that
            // already has a parent.
            View view = views.get(position);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in views so that instantiateItem can add it back
            // when the user returns to this position.
            container.removeView((View) object);
        }

        public void addPageListener(OnPageSelectedListener pageListener) {
            pageListeners.add(pageListener);
        }

        /**
         * Reports the scroll position as a selection to each listener on every frame, so the
         * indicator follows a drag as it happens. For example, while the user drags from page 0
         * toward 1, listeners keep receiving 0 until page 1 becomes the leftmost visible page.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            for (OnPageSelectedListener listener : pageListeners)
                listener.onPageSelected(position);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * The type argument is not read. Every call requests the same job id from the "id" extra.
     */
    private void loadManagers(RefreshMode type) {
        io.reactivex.Observable<Response<JobManagerEntity>> observable =
                RetrofitManager.getInstance().create(RecruitmentApiService.class)
                        .manager(getIntent().getStringExtra("id"));
        // NORMAL loading type. On failure, showToast switches the empty view to ERROR, whose
        // reload listener set in loadData calls this method again.
        swipeBackHelper.bindRequest(observable, LoadingTransformer.LoadingType.NORMAL)
                .subscribe(new ResponseObserver<JobManagerEntity>() {

                    @Override
                    protected void showToast(String message) {
                        super.showToast(message);
                        swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
                    }

                    @Override
                    protected void onResponse(Response<JobManagerEntity> response) {
                        super.onResponse(response);
                        // Only the first successful response builds the adapter and indicator.
                        // Later reloads leave the existing pages in place.
                        if (pagerAdapter == null) {
                            pagerAdapter = new CompanyManagerPagerAdapter(asBaseActivity(), viewPager, response.list);
                            viewPager.setAdapter(pagerAdapter);
                            bannerIndicator.setViewPager(viewPager);
                            bannerIndicator.setCount(response.list.size());
                            // Registers the indicator so that it receives the positions forwarded
                            // from onPageScrolled.
                            pagerAdapter.addPageListener(bannerIndicator);
                            // Posted so the jump runs after the pager has processed the new
                            // adapter. The page comes from the "position" extra and defaults to 0;
                            // true animates the move.
                            viewPager.post(() -> viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), true));
                        }

                        // Clears the loading or error overlay on every successful response,
                        // including ones after the adapter already exists.
                        swipeBackHelper.removeEmptyView();
                    }
                });
    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        // The reload listener is set before the first request, so a failed first load can be
        // retried from the empty view.
        swipeBackHelper.getEmptyView().setReloadListener(() -> loadManagers(RefreshMode.NORMAL));
        loadManagers(RefreshMode.NORMAL);
    }
}

/*
 * Shows a list of exhibition activities, requested for the "activityId" intent extra, in a
 * pull-refresh recycler view with a load-more footer. onViewBound creates the footer helper and
 * connects pull-down and load-more to requestActivities in DOWN and UP modes. loadData shows the
 * loading state and sends the first NORMAL request, which the empty view's reload also repeats.
 * Both the success and error paths call finishRefresh, so the pull indicator and footer stop
 * either way. Tapping a row reads the entity stored in its view tag and opens the details screen
 * with that entity's id.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.http.Response;
import com.galvinia.mobile.comm.http.LoadingTransformer;
import com.galvinia.mobile.comm.http.ResponseObserver;
import com.galvinia.mobile.comm.http.RetrofitManager;
import com.galvinia.mobile.comm.http.service.exhibition.ExhibitionApiService;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.widget.EmptyView;
import com.galvinia.mobile.comm.widget.GIFLoadingView;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;
import com.galvinia.mobile.comm.widget.pullrefresh.RefreshMode;
import com.galvinia.mobile.comm.widget.recyclerView.LoadMoreHelper;
import com.galvinia.mobile.entity.exhibition.ExhibitionActivity;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.ui.activity.BaseActivity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 展会活动列表
 */
public class ActivityExhibitionActivity extends BaseActivity {
    /**
     * Created in onViewBound; finishRefresh and requestActivities use it, so it must exist before
     * any request is sent.
     */
    private LoadMoreHelper loadMoreHelper;
    private GIFLoadingView loadingView;

    @BindView(R.id.prrv)
    PullRefreshRecyclerView pullRefreshView;
    /**
     * Null until the first successful response creates it.
     */
    private ExhibitionAdapter adapter;



    @Override
    public int getTitleResId() {
        return R.string.title_same_time_active;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.global_time_activities;
    }

    @Override
    public void loadData() {
        swipeBackHelper.showLoading();
        // A reload uses NORMAL mode, so it does not reset the load-more state the way a pull-down
        // does.
        swipeBackHelper.getEmptyView().setReloadListener(() -> requestActivities(RefreshMode.NORMAL));
        requestActivities(RefreshMode.NORMAL);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    /**
     * Stops only the indicator that is running, so the same call fits a first load, a pull-down or
     * a load-more.
     */
    private void finishRefresh() {
        if (loadMoreHelper.isLoading()) {
            loadMoreHelper.cancelReload();
        }
        if (pullRefreshView.isRefreshing()) {
            pullRefreshView.onRefreshComplete();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_exhibition_activity;
    }


    /**
     * DOWN resets the load-more state and turns the no-more tip back on before the request, so
     * paging can start again after a pull-down; UP and NORMAL leave that state as it is.
     */
    private void requestActivities(RefreshMode mode) {
        if (mode == RefreshMode.DOWN) {
            loadMoreHelper.resetState();
            loadingView.setNeedDisplayNoMoreTip(true);
        }
        // Read from the intent on every call; getStringExtra gives null when the extra is absent,
        // and null is passed to the service as it is.
        String activityId = getIntent().getStringExtra("activityId");
        swipeBackHelper.bindRequest(RetrofitManager.getInstance().create(ExhibitionApiService.class).getExhibitionActivity(activityId), LoadingTransformer.LoadingType.NORMAL).subscribe(new ResponseObserver<ExhibitionActivity>() {

            @Override
            protected void showToast(String message) {
                super.showToast(message);
                finishRefresh();
                // A failed request switches the empty view to its error type, and its reload
                // listener from loadData can then retry.
                swipeBackHelper.getEmptyView().setEmptyType(EmptyView.EmptyType.ERROR);
            }

            // The adapter is created and attached only on the first response. The request is not
            // paged: a non-empty first load or refresh replaces the whole list, and a load-more
            // ends paging.
            @Override
            protected void onResponse(Response<ExhibitionActivity> response) {
                super.onResponse(response);
                finishRefresh();
                LogUtils.log(response.list);
                if (adapter == null) {
                    adapter = new ExhibitionAdapter(new ArrayList<>(), asBaseActivity());
                    pullRefreshView.refreshableView.setAdapter(adapter);
                }
                if (ListUtils.isNotEmpty(response.list)) {
                    loadMoreHelper.showLoadingFooter();
                    if (mode == RefreshMode.UP) {
                        loadMoreHelper.onLoadComplete();
                    } else {
                        adapter.setItems(response.list);
                    }
                } else {
                    loadMoreHelper.onLoadComplete();
                }
                // The empty view is removed even when the list is empty, so an empty result shows
                // an empty list rather than the empty view.
                swipeBackHelper.removeEmptyView();
            }
        });
    }

    @Override
    public void onViewBound() {
        super.onViewBound();
        loadMoreHelper = new LoadMoreHelper(pullRefreshView);
        loadingView = new GIFLoadingView(asBaseActivity());
        // The same GIFLoadingView is both the helper's footer and the recycler's footer view, so
        // helper state changes show at the bottom of the list.
        loadingView.setNeedDisplayNoMoreTip(true);
        loadMoreHelper.setFooter(loadingView);
        pullRefreshView.refreshableView.setFooterView(loadingView);

        pullRefreshView.setOnRefreshListener(refreshView -> requestActivities(RefreshMode.DOWN));
        loadMoreHelper.setLoadMoreListener(() -> requestActivities(RefreshMode.UP));

        // Puts an 8dp white divider between rows; the visibility provider returns false for every
        // position, so no divider is hidden.
        pullRefreshView.refreshableView.getRecyclerView().addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(asBaseActivity()).colorResId(R.color.whiteColor).size(DensityUtils.dp2px(this, 8))
                        .visibilityProvider((position, parent) -> false).build());
    }

    /**
     * The tag is set in bindItem; the id is sent under "activityId", the key the details screen
     * reads.
     */
    public void onClickItem(View view) {
        ExhibitionActivity ea = (ExhibitionActivity) view.getTag(R.id.value);
        Bundle bundle = new Bundle();
        bundle.putString("activityId", ea.id);
        ActivityNavigator.startActivity(asBaseActivity(), ActivityExhibitionActivityDetails.class, bundle);
    }

    /**
     * Each entity's coverStyle is used as its view type: 11 inflates the vertical row layout, and
     * any other value inflates the horizontal one.
     */
    class ExhibitionAdapter extends BaseListAdapter<ExhibitionActivity> {
        public ExhibitionAdapter(List<ExhibitionActivity> items, Context context) {
            super(items, context);
        }

        @Override
        public int getItemCount() {
            // Returns 0 instead of throwing when the adapter has no item list.
            return getItems() == null ? 0 : getItems().size();
        }

        @Override
        public int getItemViewType(int position) {
            ExhibitionActivity bean = getItems().get(position);
            return bean.coverStyle;
        }

        @Override
        protected BaseViewHolder createViewHolder() {
            return null;
        }

        @Override
        public BaseViewHolder<ExhibitionActivity> onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both layouts must contain the view ids that bindItem looks up.
            View view = null;
            if (viewType == 11) {
                view = LayoutInflater.from(context).inflate(R.layout.item_exhibiton_detail_activity_v_1, parent, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_exhibiton_detail_activity_h, parent, false);
            }
            return new BaseViewHolder<>(view, context);
        }

        @Override
        public void onBindViewHolder(final BaseViewHolder<ExhibitionActivity> viewHolder, final int position) {
            final ExhibitionActivity bean = getItems().get(position);
            bindItem(bean, viewHolder.itemView);
        }


        /**
         * Runs again each time a recycled view is bound, so the tag and click listener always
         * refer to the current item.
         */
        void bindItem(ExhibitionActivity item, final View itemView) {
            itemView.setTag(R.id.value, item);
            itemView.setOnClickListener(ActivityExhibitionActivity.this::onClickItem);

            ImageView ivIcon = itemView.findViewById(R.id.iv);
            TextView tvTitle = itemView.findViewById(R.id.tv_news_title);
            TextView tvNewExhibit = itemView.findViewById(R.id.tv_new_exhibition);
            TextView tvDate = itemView.findViewById(R.id.tv_date);
            TextView tvDetail = itemView.findViewById(R.id.tv_news_detail);

            List<ImageEntity> coverList = item.covers;
            // With no covers the view gets the placeholder, so a recycled row does not keep the
            // previous item's image.
            if (coverList == null || coverList.isEmpty()) {
                ImageLoader.clearImage(context, ivIcon);
                ivIcon.setImageResource(R.drawable.bg_placeholder_large);
            } else {
                // Only the first cover is shown.
                String url = item.covers.get(0).fileUrl;
                ImageLoader.loadBitmapUrl(ImageLoader.bitmapRequest(context), ivIcon, url);
            }

            tvTitle.setText(item.title);
            tvNewExhibit.setText(item.address);
            tvDate.setText(item.holdTime);
            // The organizer fills the %1$s placeholder after a fixed label.
            tvDetail.setText(String.format("举办单位: %1$s", item.organizer));
        }
    }

}

/*
 * Shows one category as a row: its icon and name above a horizontal list of its news items. Each
 * bind replaces the inner adapter, and that adapter asks the registered OnLoadMoreListener for
 * more items once binding reaches the last two items. A scroll listener saves the first visible
 * item and its pixel offset into the bound category entity, and the next bind scrolls back to
 * them, so a recycled row reopens where the user left it. setLoadMoreListener must be called
 * before binding for load-more requests to reach anyone. Tapping the icon, the name or the detail
 * area opens the category detail screen.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.widget.dialog.ShareDialog;
import com.galvinia.mobile.entity.ShareEntity;
import com.galvinia.mobile.entity.news.CategoryNewsEntity;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.activity.news.ActivityCategoryDetail;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

public class CategoryNewsVH extends BaseViewHolder<NewsEntity> {

    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_tip)
    TextView  tvTip;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Stops repeat load-more requests from the inner adapter; it is cleared only at the start of
     * bindData, so at most one request goes out per bind.
     */
    private boolean loadingMore;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Row position of this holder in the outer list, passed back in onLoadMore so the caller knows
     * which row to update.
     */
    private int listPosition;
    private LinearLayoutManager layoutManager;

    public CategoryNewsVH(View itemView, Context mContext) {
        super(itemView, mContext);
        initRecyclerView();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        // Adds a 6dp white divider between neighbouring horizontal items.
        rv.addItemDecoration(new VerticalDividerItemDecoration.Builder(context).colorResId(R.color.whiteColor).size(DensityUtils.dp2px(context,6)).build());
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item
                // is laid out.
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleView = rv.getChildAt(0);
                int offsetX = firstVisibleView != null ? firstVisibleView.getLeft() : 0;
                // Reads the current item at scroll time, so the state is written into whichever
                // category is bound now and survives the holder being recycled.
                item.categoryNewsEntity.lastVisibelPosition = position;
                item.categoryNewsEntity.offsetX = offsetX;
            }
        });
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.bg_placeholder_small;
    }

    /**
     * position is this row's index in the outer list; it is reported back unchanged in onLoadMore.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener, int position) {
        this.loadMoreListener = loadMoreListener;
        this.listPosition = position;
    }

    @Override
    public void bindData() {
        super.bindData();
        final CategoryNewsEntity categoryEntity = item.categoryNewsEntity;

        ImageLoader.loadBitmapUrl(imageLoader, ivTip, categoryEntity.icon);

        tvTip.setText(categoryEntity.name);

        // A new adapter is built below, so a request still pending for the previous data must not
        // block this one.
        loadingMore = false;
         rv.setAdapter(new CategoryNewsListAdapter(categoryEntity.newsList, context) {
            @Override
            public void onBindViewHolder(BaseViewHolder<NewsEntity> holder, int position) {
                super.onBindViewHolder(holder, position);
                if (categoryEntity.newsList == null || loadingMore) {
                    return;
                }

                // Fires for the last two items only: with 10 items, position 8 gives 10 - 8 = 2 <
                // 3 and fires, while position 7 gives 3 and does not.
                if (categoryEntity.hasMoreNewsList && categoryEntity.newsList.size() - position < 3) {
                    // Set before the null check, so without a listener no further attempt is made
                    // until the next bind.
                    loadingMore = true;
                    if (loadMoreListener == null) {
                        return;
                    }
                    loadMoreListener.onLoadMore(categoryEntity.id, listPosition);
                }
            }
        });
        int lastVisibelPosition = item.categoryNewsEntity.lastVisibelPosition;
        int offsetX = item.categoryNewsEntity.offsetX;
        // Restores the stored position and offset unless both are zero, which is the start of
        // the list.
        if (lastVisibelPosition != 0 || offsetX != 0) {
            layoutManager.scrollToPositionWithOffset(lastVisibelPosition, offsetX);

        }
    }

    public void onClickShare(View view){
        // Copies the category's share title, link, image and summary into a ShareEntity, logs it
        // and shows it in a ShareDialog.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.title=item.categoryNewsEntity.shareTitle;
        shareEntity.linkUrl=item.categoryNewsEntity.shareLink;
        shareEntity.previewImgUrl=item.categoryNewsEntity.shareImage;
        shareEntity.shareDescription=item.categoryNewsEntity.shareSummary;
        LogUtils.log(shareEntity);
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setShareEntity(shareEntity);
        shareDialog.show();
    }

    @OnClick({R.id.ll_detail,R.id.iv_tip,R.id.tv_tip})
    public void onClickTitle(View view) {

        Bundle bundle = new Bundle();
        bundle.putString("categoryId", item.categoryNewsEntity.id);
        // context must be an Activity here, or the cast throws ClassCastException.
        ActivityNavigator.startActivity((Activity) context, ActivityCategoryDetail.class, bundle);

    }


    /**
     * Implemented by the owner of the outer list; it receives the category id and the row position
     * given to setLoadMoreListener.
     */
    public interface OnLoadMoreListener {
        /**
         * @param listPosition  当前item的位置
         */
        void onLoadMore(String typeId,int listPosition);
    }
}

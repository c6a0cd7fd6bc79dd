/*
 * Renders an exhibition's news inside a detail-page list item. setData hands detail.news to
 * ExhibitionNewsAdapter, which shows the items in a list that does not scroll on its own. Tapping
 * the expand row opens ActivityExhibitionNews for the same exhibition. The adapter turns each
 * item's coverStyle into a view holder layout, reserves view types 1 and 2 for an optional header
 * and footer, and asks an outside CategoryLoadListener to fetch category news when a category row
 * first binds. setData must come before onClickExpand, since that handler reads the stored detail.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.ExhibitionDetailEntity;
import com.galvinia.mobile.entity.news.CoverStyle;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.adapter.news.CategoryNewsVH;
import com.galvinia.mobile.ui.adapter.news.NOImageVH;
import com.galvinia.mobile.ui.adapter.news.NewsGridVH;
import com.galvinia.mobile.ui.adapter.news.NewsHorizontalVH;
import com.galvinia.mobile.ui.adapter.news.RecruitmentVH;
import com.galvinia.mobile.ui.item.BaseItemView;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.galvinia.mobile.ui.view.ExpandedRecyclerView;

import java.util.List;

public class ItemExhibitionDetailNews extends BaseItemView<Object> {

    @BindView(R.id.erv_news)
    ExpandedRecyclerView recyclerView;

    @BindView(R.id.iv_tran_cover)
    ImageView ivExpand;

    @BindView(R.id.ll_expand)
    LinearLayout llExpand;

    ExhibitionDetailEntity detail;


    public ItemExhibitionDetailNews(Context context) {
        super(context);

        // Draws an 8 dp light grey divider between rows. The visibility provider returns false for
        // every position, so no divider is hidden.
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.lightGreyColor)
                .size(DensityUtils.dp2px(context, 8))
                .visibilityProvider((position, parent) -> {
                    return false;
                })
                .build());

        // canScrollVertically() is overridden to always return false.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // With nested scrolling off, scroll gestures are left to the enclosing container rather
        // than this list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_exhibiton_detail_news;
    }

    public void onRecycle() {

    }

    @OnClick(R.id.ll_expand)
    public void onClickExpand(View v) {
        Bundle bundle = new Bundle();
        // detail.mainImage must be non-null here, because its fileUrl is read directly.
        bundle.putString("exhibitionId", detail.id);
        bundle.putString("exhibitionImage", detail.mainImage.fileUrl);
        // The cast requires that the item was built with an Activity as its context.
        ActivityNavigator.startActivity((Activity) context, ActivityExhibitionNews.class, bundle);
    }

    public void setData(ExhibitionDetailEntity detail) {
        this.detail = detail;
        // Each call builds a new adapter, so rebinding replaces the whole list rather than
        // updating it.
        recyclerView.setAdapter(new ExhibitionNewsAdapter(detail.news, context));
    }


    public static class ExhibitionNewsAdapter extends BaseListAdapter<NewsEntity> implements CategoryNewsVH.OnLoadMoreListener {

        private View headerView;
        private View footerView;
        /**
         * Assigned from outside. While it is null, category news is never requested, either on
         * bind or on load-more.
         */
        public CategoryLoadListener listener;

        public interface CategoryLoadListener {

            void loadCategoryNews(int position, String categoryId);
        }

        public ExhibitionNewsAdapter(List<NewsEntity> items, Context context) {
            super(items, context);
        }

        @Override
        public void setFooter(View view) {
            this.footerView = view;
        }

        @Override
        public void setHeader(View headerView) {
            this.headerView = headerView;
        }

        @Override
        public int getItemCount() {
            // Example: 3 news items with both header and footer set give 3 + 2 = 5 rows. An empty
            // list with only a header gives 1 row. Whenever ListUtils.isNotEmpty reports false,
            // the items count as 0.
            int count = 0;

            if (headerView != null) {
                count++;
            }

            if (footerView != null) {
                count++;
            }

            return (ListUtils.isNotEmpty(getItems()) ? getItems().size() : 0) + count;
        }

        @Override
        public int getItemViewType(int position) {

            // View types 1 and 2 are reserved for header and footer, and onCreateViewHolder relies
            // on that to wrap the stored views.
            if (headerView != null && position == 0) {
                return 1;
            }

            // Example: with a header, a footer and 3 items, getItemCount is 5, so position 4 is
            // the footer.
            if (footerView != null && position == getItemCount() - 1) {
                return 2;
            }

            // Shifts the index by one when a header occupies position 0, so with a header,
            // position 3 reads item index 2. The item's coverStyle becomes the view type as is.
            NewsEntity item = getItems().get(headerView != null ? position - 1 : position);
            return item.coverStyle;
        }


        @Override
        public BaseViewHolder<NewsEntity> onCreateViewHolder(ViewGroup parent, int viewType) {


            // Chooses a layout per view type. Types 10 and 11 share the horizontal layout, 30 is
            // the grid layout, 999 is recruitment and 998 is category news.
            switch (viewType) {
                case 0:
                    return new NOImageVH(inflater.inflate(R.layout.item_news_no_image, null), context);
                case 1:
                    //header
                    return new BaseViewHolder<>(headerView, context);
                case 2:
                    //footer
                    return new BaseViewHolder<>(footerView, context);
                case 10:
                case 11:
                    return new NewsHorizontalVH(inflater.inflate(R.layout.item_news_horizontal, null), context);

                case 30:
                    return new NewsGridVH(inflater.inflate(R.layout.item_news_grid, null), context);
                case 999:
                    return new RecruitmentVH(inflater.inflate(R.layout.item_news_recruitment, null), context);
                case 998:
                    return new CategoryNewsVH(inflater.inflate(R.layout.item_category_news, null), context);
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<NewsEntity> holder, int position) {
            // Header and footer rows carry no news item, so they skip binding.
            if (getItemViewType(position) == 1 || getItemViewType(position) == 2) {
                return;
            }
            // Uses the same header offset as getItemViewType to turn the adapter position into a
            // list index.
            holder.item = getItems().get(headerView != null ? position - 1 : position);
            holder.bindData();


            // Category rows load their contents lazily. The holder gets this adapter as its
            // load-more callback, and a fetch is requested only when the row has no newsList yet
            // and a listener is set.
            if (holder.item.coverStyle == CoverStyle.CATEGORY_NEWS.getType()) {
                CategoryNewsVH categoryNewsVH = (CategoryNewsVH) holder;
                // Passes the raw adapter position; onLoadMore subtracts the header offset itself
                // later.
                categoryNewsVH.setLoadMoreListener(this, position);
                if (holder.item.categoryNewsEntity.newsList != null) {
                    return;
                }
                if (listener == null) {
                    return;
                }
                // Hands the listener the list index, not the adapter position, together with the
                // category id.
                listener.loadCategoryNews(headerView != null ? position - 1 : position, holder.item.categoryNewsEntity.id);
            }

        }

        @Override
        protected BaseViewHolder createViewHolder() {
            return null;
        }

        @Override
        public void onLoadMore(String groupId, int position) {
            if (listener == null) {
                return;
            }
            // Turns the holder's adapter position back into a list index the same way
            // onBindViewHolder does, so both paths report matching indexes.
            listener.loadCategoryNews(headerView != null ? position - 1 : position, groupId);
        }
    }
}

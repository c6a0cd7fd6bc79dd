/*
 * Multi-type news list adapter that wraps the entries with an optional header view and an optional
 * footer view. Adapter positions map to list indexes by subtracting one when a header is set, and
 * each entry's coverStyle doubles as its view type, which picks the holder class in
 * onCreateViewHolder. Category-news rows fetch their content lazily through
 * OnCategoryClickListener, either when first bound without a loaded news list or when the row asks
 * for more.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.news.CoverStyle;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class NewsListAdapter extends BaseListAdapter<NewsEntity> implements CategoryNewsVH.OnLoadMoreListener {

  private View headerView;
  private View footerView;
  public OnCategoryClickListener categoryListener;

  public NewsListAdapter(List<NewsEntity> items, Context context) {
    super(items, context);
  }

  @Override
  public void setHeader(View headerView) {
    this.headerView = headerView;
  }

  public void removeHeaderView() {
    headerView = null;
    notifyDataSetChanged();
  }

  @Override
  public void setFooter(View footerView) {
    this.footerView = footerView;
  }

  public void setCategoryListener(OnCategoryClickListener categoryListener) {
    this.categoryListener = categoryListener;
  }

  /**
   * With a header, a footer and three entries the count is 5; positions 0 and 4 are the header and
   * footer, and positions 1 to 3 map to entries 0 to 2.
   */
  @Override
  public int getItemCount() {
    int count = 0;
    if (headerView != null) {
      count++;
    }
    if (footerView != null) {
      count++;
    }
    return count + (ListUtils.isNotEmpty(getItems()) ? getItems().size() : 0);
  }

  @Override
  public int getItemViewType(int position) {
    if (headerView != null && position == 0) {
      return 1;
    }
    if (footerView != null && position == getItemCount() - 1) {
      return 2;
    }
    return getItems().get(headerView != null ? position - 1 : position).coverStyle;
  }

  @Override
  public BaseViewHolder<NewsEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
    // Header and footer reuse the views passed in, wrapped in a bare BaseViewHolder; any
    // coverStyle not listed here gets the no-image row.
    switch (viewType) {
      case 1:
        return new BaseViewHolder<>(headerView, context);
      case 2:
        return new BaseViewHolder<>(footerView, context);


      case 10:
        return new NewsHorizontalVH(inflater.inflate(R.layout.item_news_horizontal, null), context);
      case 11:
        return new NewsVerticalVH(inflater.inflate(R.layout.item_news_vertical, null), context);
      case 30:
        return new NewsGridVH(inflater.inflate(R.layout.item_news_grid, null), context);

      case 999:
        return new RecruitmentVH(inflater.inflate(R.layout.item_news_recruitment, null), context);
      case 998:
        return new CategoryNewsVH(inflater.inflate(R.layout.item_category_news, null), context);
      case 4409: {
        return new LiveNewsVH(inflater.inflate(R.layout.item_live_news, null), context);
      }

      default:
        return new NOImageVH(inflater.inflate(R.layout.item_news_no_image, null), context);
    }
  }

  /**
   * Returns null because this adapter builds its holders in onCreateViewHolder by view type
   * instead.
   */
  @Override
  protected BaseViewHolder createViewHolder() {
    return null;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder<NewsEntity> holder, int position) {
    // Header and footer rows carry no entry, so there is nothing to bind.
    if (getItemViewType(position) == 1 ||
        getItemViewType(position) == 2) {
      return;
    }

    holder.item = getItems().get(headerView != null ? position - 1 : position);
    holder.bindData();

    if (holder.item.coverStyle == CoverStyle.CATEGORY_NEWS.getType()) {
      ((CategoryNewsVH) holder).setLoadMoreListener(this, position);
      // Content is requested only when the row has no news list yet and a listener is set; the
      // listener gets the entry index, not the adapter position.
      if (holder.item.categoryNewsEntity.newsList != null) {
        return;
      }
      if (categoryListener == null) {
        return;
      }
      categoryListener.onItemCategoryClick(headerView != null ? position - 1 : position, holder.item.categoryNewsEntity.id);
    }
  }

  @Override
  public void onLoadMore(String id, int position) {
    if (categoryListener == null) {
      return;
    }
    categoryListener.onItemCategoryClick(headerView != null ? position - 1 : position, id);
  }

  public interface OnCategoryClickListener {
    void onItemCategoryClick(int pos, String id);
  }
}

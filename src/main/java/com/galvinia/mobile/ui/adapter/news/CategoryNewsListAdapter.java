/*
 * Adapter for a plain list of news entries: the base list adapter asks createViewHolder for each
 * row, and every row is a CategoryNewsListVH built from the category-news list item layout.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class CategoryNewsListAdapter extends BaseListAdapter<NewsEntity> {
  public CategoryNewsListAdapter(List<NewsEntity> items, Context context) {
    super(items, context);
  }

  @Override
  protected BaseViewHolder createViewHolder() {
    return new CategoryNewsListVH(inflater.inflate(R.layout.item_category_news_list, null), context);
  }
}

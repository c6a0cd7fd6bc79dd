/*
 * Adapts a list of NewsEntity rows for a RecyclerView, with an optional header at position 0 and
 * an optional footer at the last position. getItemViewType decides each row's type, and
 * onCreateViewHolder turns that type into a holder for the matching layout. onBindViewHolder hands
 * each row that is neither header nor footer its entity and calls bindData.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.ViewGroup;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.news.NewsCategoryItem;
import com.galvinia.mobile.entity.news.NewsEntity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class NewsCategoryAdapter extends BaseListAdapter<NewsEntity> {

    public NewsCategoryAdapter(List<NewsEntity> items, Context context) {
        super(items, context);
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (header != null && position == 0) {
            return 0;
        }

        if (footer != null && position == getItemCount() - 1) {
            return 2;
        }

        // With a header, adapter position 3 maps to list index 2; without one the position is the
        // index.
        NewsEntity item = getItems().get(header != null ? position - 1 : position);
        // A NewsCategoryItem carries its own type, which onCreateViewHolder reads as 3, 4 or 5;
        // any other entity gets type 5, the plain item row.
        if(item instanceof NewsCategoryItem) {
            return ((NewsCategoryItem) item).type;
        } else {
            return 5;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<NewsEntity> holder, int position) {
        switch (getItemViewType(position)) {
            // header and footer views have no data to bind
            case 0:
            case 2:
                break;
            default:
                // Uses the same header offset as getItemViewType, so the bound entity matches the
                // type chosen for this row.
                holder.item = getItems().get(header != null ? position - 1 : position);
                holder.bindData();
                break;
        }
    }

    @Override
    public BaseViewHolder<NewsEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 3:
                holder = new VHNewsCategoryHeader(inflater.inflate(R.layout.item_news_category_header, null), context);
                break;
            case 5:
                holder = new VHNewsCategoryItem(inflater.inflate(R.layout.item_news_category, null), context);
                break;
            case 4:
                holder = new VHNewsCategoryTitle(inflater.inflate(R.layout.item_news_category_title, null), context);
                break;
            case 0:
                holder = new BaseViewHolder<>(header, context);
                break;
            case 2:
                holder = new BaseViewHolder<>(footer, context);
                break;
        }
        return holder;
    }
}

/*
 * Shows hot search keywords in a RecyclerView through BaseListAdapter. For each item row the base
 * adapter creates a VH, sets its item from the list and calls bindData, which writes the keyword
 * into the row's TextView.
 */
package com.galvinia.mobile.ui.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class HotSearchAdapter extends BaseListAdapter<String> {
    public HotSearchAdapter(List<String> items, Context context) {
        super(items, context);
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        // Inflated without a parent, so the XML root layout params are not applied at inflation.
        View view = inflater.inflate(R.layout.item_hot_search,null);
        return new VH(view, context);
    }

    public class VH extends BaseViewHolder<String>{
        @BindView(R.id.tv_hot_key) TextView tvHotKey;

        public VH(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void bindData() {
            super.bindData();
            tvHotKey.setText(item);
        }
    }
}

/*
 * Shows search history strings in a RecyclerView through BaseListAdapter. The base adapter asks
 * createViewHolder for each item row, sets the holder's item from its list and then calls
 * bindData, which puts that string into the row's ClearTextView.
 */
package com.galvinia.mobile.ui.adapter.search;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.textView.ClearTextView;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class HistorySearchAdapter extends BaseListAdapter<String> {
    public HistorySearchAdapter(List<String> items, Context context) {
        super(items, context);
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        // With a null parent, the root layout params from the XML are not applied at inflation.
        View view = inflater.inflate(R.layout.item_search_history,null);
        return new VH(view, context);
    }

    public class VH extends BaseViewHolder<String>{
        @BindView(R.id.tv_history) ClearTextView tvHistory;

        public VH(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void bindData() {
            super.bindData();
            tvHistory.setText(item);
        }
    }
}

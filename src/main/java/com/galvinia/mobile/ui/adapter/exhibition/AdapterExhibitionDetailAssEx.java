/*
 * A list of RelationsEntity rows, each showing a title, an optional subtitle and a divider.
 * Holders are built in onCreateViewHolder. onBindViewHolder fills the texts, hides the divider on
 * the last row and sends taps on a row to the listener with that row's position.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.entity.exhibition.RelationsEntity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class AdapterExhibitionDetailAssEx extends BaseListAdapter<RelationsEntity> {

    private OnAssExClickListener listener;

    public AdapterExhibitionDetailAssEx(List<RelationsEntity> items, Context context, OnAssExClickListener listener) {
        super(items, context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<RelationsEntity> holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only the last row hides its divider. Both branches set the visibility, so a recycled
        // holder that was once last shows its divider again in other positions.
        if(position == getItems().size()-1){
            ((AssExVH)holder).assExLine.setVisibility(View.GONE);
        }else {
            ((AssExVH)holder).assExLine.setVisibility(View.VISIBLE);
        }
        ((AssExVH)holder).assExTitle.setText(getItems().get(position).title);
        // An empty subtitle sets empty text instead of leaving the previous row's subtitle on a
        // recycled holder.
        if(ListUtils.isNotEmpty(getItems().get(position).subTitle)){
            ((AssExVH)holder).assExTitleDetail.setText(getItems().get(position).subTitle);
        }else{
            ((AssExVH)holder).assExTitleDetail.setText("");
        }
        ((AssExVH)holder).assExLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null. The position is the one captured at this bind, so
                // it can be stale if items move without a rebind.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    protected BaseViewHolder createViewHolder() {
        // Returns null because onCreateViewHolder builds the holders directly.
        return null;
    }

    @Override
    public BaseViewHolder<RelationsEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row layout parameters from the
        // RecyclerView while leaving attachment to the RecyclerView.
        return new AssExVH(LayoutInflater.from(context).inflate(R.layout.item_exhibition_detail_ass_ex_adapter, parent,
            false), context);
    }

    class AssExVH extends BaseViewHolder<RelationsEntity>{

        @BindView(R.id.ass_ex_layout)
        LinearLayout assExLayout;

        @BindView(R.id.ass_ex_title)
        TextView assExTitle;

        @BindView(R.id.ass_ex_title_detail)
        TextView assExTitleDetail;

        @BindView(R.id.ass_ex_line)
        TextView assExLine;

        public AssExVH(View itemView, Context context) {
            super(itemView, context);
        }
    }

    public interface OnAssExClickListener{
        void onItemClick(int position);
    }
}

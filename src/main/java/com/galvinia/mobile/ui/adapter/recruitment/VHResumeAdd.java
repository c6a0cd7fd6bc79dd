package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * "Add" row at the end of a resume section (type 3): the item's hint as the label, and a bottom
 * line when the item asks for one. A tap goes to the item's listener, which opens an empty editor.
 */
public class VHResumeAdd extends BaseViewHolder<ResumeItem> implements View.OnClickListener {
    TextView tvAdd;
    View viewBottom;

    public VHResumeAdd(View itemView, Context context) {
        super(itemView, context);
        tvAdd = itemView.findViewById(R.id.tv_add);
        viewBottom = itemView.findViewById(R.id.v_bottom);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        tvAdd.setText(item.hint);
        viewBottom.setVisibility(item.showBottomLine ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (item != null && item.clickListener != null) {
            item.clickListener.onItemClick(item, v);
        }
    }
}

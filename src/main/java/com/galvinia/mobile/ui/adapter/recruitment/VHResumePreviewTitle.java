package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * Section title of the resume preview (type 2). The preview builds these items with
 * ResumeItem(type, title, count) and passes the section's flag icon as count.
 */
public class VHResumePreviewTitle extends BaseViewHolder<ResumeItem> {
    ImageView ivFlag;
    TextView tvTitle;

    public VHResumePreviewTitle(View itemView, Activity activity) {
        super(itemView, activity);
        ivFlag = itemView.findViewById(R.id.iv_flag);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData() {
        tvTitle.setText(item.title);
        if (item.count != 0) {
            ivFlag.setVisibility(View.VISIBLE);
            ivFlag.setImageResource(item.count);
        } else {
            ivFlag.setVisibility(View.GONE);
        }
    }
}

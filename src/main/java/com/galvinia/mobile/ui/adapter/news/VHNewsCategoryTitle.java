/*
 * Shows a section title row in the category list by copying item.title into its single TextView on
 * each bind.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.news.NewsCategoryItem;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

public class VHNewsCategoryTitle extends BaseViewHolder<NewsCategoryItem> {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    public VHNewsCategoryTitle(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bindData() {
        tvTitle.setText(item.title);
    }
}

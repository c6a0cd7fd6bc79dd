package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * Section title row of the resume editor (type 2): the title, an optional value on the right and
 * the lines and arrow the item asks for; enabled shows the flag. A tap goes to the item's listener,
 * if it has one.
 */
public class VHResumeTitle extends BaseViewHolder<ResumeItem> implements View.OnClickListener {
    @BindView(R.id.v_top)
    View viewTop;
    @BindView(R.id.v_flag)
    View viewFlag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.v_bottom)
    View viewBottom;

    public VHResumeTitle(View itemView, Context context) {
        super(itemView, context);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        tvTitle.setText(item.title);
        tvValue.setText(item.subtitle == null ? "" : item.subtitle);
        viewTop.setVisibility(item.showTopLine ? View.VISIBLE : View.GONE);
        viewBottom.setVisibility(item.showBottomLine ? View.VISIBLE : View.GONE);
        ivRight.setVisibility(item.showArrow ? View.VISIBLE : View.GONE);
        viewFlag.setVisibility(item.enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (item != null && item.clickListener != null) {
            item.clickListener.onItemClick(item, v);
        }
    }
}

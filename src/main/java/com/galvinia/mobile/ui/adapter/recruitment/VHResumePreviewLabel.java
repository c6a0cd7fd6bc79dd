/*
 * Shows every tag of one resume item as a wrapping group of grey labels in the preview. Each bind
 * copies the tag texts out of item.tags into a list. It then hands TagFlowLayout a fresh
 * TagAdapter over that list, which builds one styled TextView per text. There is no click
 * handling.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.entity.recruitment.RecruitmentTag;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The resume tags of the preview (type 8): one item holds the whole item.tags list, shown as
 * labels that wrap onto new lines.
 */
public class VHResumePreviewLabel extends BaseViewHolder<ResumeItem> {
    TagFlowLayout tagFlowLayout;

    public VHResumePreviewLabel(View itemView, Activity activity) {
        super(itemView, activity);
        tagFlowLayout = itemView.findViewById(R.id.tagFlowLayout);
    }

    @Override
    public void bindData() {
        // A null tags list leaves this empty, so the layout gets an adapter with no labels and
        // shows none.
        List<String> labels = new ArrayList<>();
        if (item.tags != null) {
            for (RecruitmentTag tag : item.tags) {
                labels.add(tag.tag);
            }
        }
        // A new adapter on each bind replaces the one from the item this row showed before, so
        // recycled rows never mix tags.
        tagFlowLayout.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = new TextView(context);
                // MarginLayoutParams lets the margin below be kept on the label. Because it is set
                // on all four sides, two neighbouring labels end up twice that margin apart.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = DensityUtils.dp2px(context, 5);
                params.setMargins(margin, margin, margin, margin);
                textView.setLayoutParams(params);
                int paddingH = DensityUtils.dp2px(context, 10);
                int paddingV = DensityUtils.dp2px(context, 4);
                textView.setPadding(paddingH, paddingV, paddingH, paddingV);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
                textView.setBackgroundResource(R.drawable.bg_label_bid_gray);
                textView.setText(s);
                return textView;
            }
        });
    }
}

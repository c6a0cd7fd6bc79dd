package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.recruitment.RecruitmentComposition;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * One work (achievement) of the resume (type 9, item.composition): the cover, name, finish time
 * and description. Used by the resume editor and by the preview; only the editor's items carry a
 * listener, which a tap calls to open the work editor.
 */
public class VHResumeAchievement extends BaseViewHolder<ResumeItem> implements View.OnClickListener {
    ImageView ivCover;
    TextView tvName;
    TextView tvDate;
    TextView tvDesc;

    public VHResumeAchievement(View itemView, Context context) {
        super(itemView, context);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvName = itemView.findViewById(R.id.tv_name);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvDesc = itemView.findViewById(R.id.tv_desc);
        itemView.setOnClickListener(this);
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.bg_placeholder;
    }

    @Override
    public void bindData() {
        RecruitmentComposition composition = item.composition == null ? new RecruitmentComposition() : item.composition;
        tvName.setText(composition.compositionName);
        tvDate.setText(composition.finishTime);
        tvDesc.setText(composition.compositionDescribe);
        // A work without a cover shows the placeholder, so a reused row keeps no earlier image.
        if (ListUtils.isNotEmpty(composition.coverImg)) {
            ImageLoader.loadCroppedBitmapUrl(imageLoader, ivCover, StringUtils.toPrimaryStaticUrl(composition.coverImg));
        } else {
            ivCover.setImageResource(R.drawable.bg_placeholder);
        }
    }

    @Override
    public void onClick(View v) {
        if (item != null && item.clickListener != null) {
            item.clickListener.onItemClick(item, v);
        }
    }
}

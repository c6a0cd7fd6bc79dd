package com.galvinia.mobile.ui.adapter.recruitment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.recruitment.RecruitmentSkill;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * One skill in the resume editor (type 7, item.skill): its name and level. A tap goes to the
 * item's listener, which opens the skill editor with this skill.
 */
public class VHResumeSkill extends BaseViewHolder<ResumeItem> implements View.OnClickListener {
    TextView tvName;
    TextView tvLevel;

    public VHResumeSkill(View itemView, Context context) {
        super(itemView, context);
        tvName = itemView.findViewById(R.id.tv_name);
        tvLevel = itemView.findViewById(R.id.tv_level);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData() {
        RecruitmentSkill skill = item.skill == null ? new RecruitmentSkill() : item.skill;
        tvName.setText(skill.skillName);
        tvLevel.setText(skill.levelName);
    }

    @Override
    public void onClick(View v) {
        if (item != null && item.clickListener != null) {
            item.clickListener.onItemClick(item, v);
        }
    }
}

/*
 * Fills a read-only skill row of the resume preview with the skill's name and level from
 * item.skill, without click handling.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.entity.recruitment.RecruitmentSkill;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

/**
 * One skill of the resume preview (type 7, item.skill): its name and level.
 */
public class VHResumePreviewSkill extends BaseViewHolder<ResumeItem> {
    TextView tvName;
    TextView tvLevel;

    public VHResumePreviewSkill(View itemView, Activity activity) {
        super(itemView, activity);
        tvName = itemView.findViewById(R.id.tv_name);
        tvLevel = itemView.findViewById(R.id.tv_level);
    }

    @Override
    public void bindData() {
        // A new RecruitmentSkill replaces a null entry, so both reads below are made on a real
        // object and both lines follow its values.
        RecruitmentSkill skill = item.skill == null ? new RecruitmentSkill() : item.skill;
        tvName.setText(skill.skillName);
        tvLevel.setText(skill.levelName);
    }
}

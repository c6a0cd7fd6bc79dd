/*
 * Holds one row of the resume list: type picks its layout in ResumeAdapter, the text and line
 * flags shape the row, and one of the entity fields carries the resume section it shows.
 * Constructors set only type, text, count, flags and listener; none of them sets the entity fields
 * or tags.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;

import com.galvinia.mobile.entity.recruitment.RecruitmentComposition;
import com.galvinia.mobile.entity.recruitment.RecruitmentEducation;
import com.galvinia.mobile.entity.recruitment.RecruitmentIntension;
import com.galvinia.mobile.entity.recruitment.RecruitmentProject;
import com.galvinia.mobile.entity.recruitment.RecruitmentSkill;
import com.galvinia.mobile.entity.recruitment.RecruitmentTag;
import com.galvinia.mobile.entity.recruitment.RecruitmentWork;

import java.util.List;

/**
 * 简历相关数据模型
 */
public class ResumeItem {

    /**
     * Used as-is as ResumeAdapter's view type.
     */
    public int type; //0:头部 1:尾部,2:title,3:add,4:work ,5:education,6:project,7:skill,9:荣誉

    public String title;

    /**
     * Set only by the (type, title, count) constructor.
     */
    public int count;

    public String subtitle;

    public String hint;

    public boolean showTopLine;

    public boolean showBottomLine;

    public boolean showArrow;

    /**
     * False unless a constructor that takes it is given true.
     */
    public boolean enabled;

    /**
     * May be null; the shorter constructors pass null.
     */
    public OnItemClickListener clickListener;

    public RecruitmentComposition composition;  //个人信息

    public RecruitmentWork work;  //工作经历

    public RecruitmentProject project; //项目经历

    public RecruitmentSkill skill; //技术能力

    public List<RecruitmentTag> tags; //个人标签

    public RecruitmentEducation education; //教育经历

    public RecruitmentIntension intension; //求职意向

    /**
     * Gets the item together with the tapped view.
     */
    public interface OnItemClickListener {
        void onItemClick(ResumeItem item, View view);
    }


    /**
     * Delegates with enabled false and no listener.
     */
    public ResumeItem(int type, String title, String subtitle, boolean showTopLine, boolean showBottomLine, boolean showArrow) {
        this(type, title, subtitle, showTopLine, showBottomLine, showArrow, false, null);
    }

    public ResumeItem(int type, String title, String subtitle, boolean showTopLine, boolean showBottomLine, boolean showArrow, OnItemClickListener clickListener) {
        this(type, title, subtitle, showTopLine, showBottomLine, showArrow, false, clickListener);
    }


    public ResumeItem(int type, String title, String subtitle, boolean showTopLine, boolean showBottomLine, boolean showArrow, boolean enable) {
        this(type, title, subtitle, showTopLine, showBottomLine, showArrow, enable, null);
    }

    /**
     * Full form that the first three constructors delegate to; hint and count keep their defaults.
     */
    public ResumeItem(int type, String title, String subtitle, boolean showTopLine, boolean showBottomLine, boolean showArrow,
                      boolean enabled, OnItemClickListener clickListener) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.showTopLine = showTopLine;
        this.showBottomLine = showBottomLine;
        this.showArrow = showArrow;
        this.enabled = enabled;
        this.clickListener = clickListener;
    }


    /**
     * Leaves every flag false and subtitle, hint and listener null.
     */
    public ResumeItem(int type, String title, int count) {
        this.type = type;
        this.title = title;
        this.count = count;
    }

    /**
     * Row driven by hint text instead of title; title and subtitle stay null and enabled false.
     */
    public ResumeItem(int type, String hint, boolean showTopLine, boolean showBottomLine, boolean showArrow) {
        this(type, hint, showTopLine, showBottomLine, showArrow, null);
    }

    public ResumeItem(int type, String hint, boolean showTopLine, boolean showBottomLine, boolean showArrow, OnItemClickListener clickListener) {
        this.type = type;
        this.hint = hint;
        this.showTopLine = showTopLine;
        this.showBottomLine = showBottomLine;
        this.showArrow = showArrow;
        this.clickListener = clickListener;
    }
}

/*
 * Binds a RecruitmentVH's four views (logo, company name, job grid and info line) by id in the
 * constructor, and nulls them in unbind. The grid must be the app's custom GridLayout type.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.grid.GridLayout;

public class RecruitmentVH_ViewBinding implements Unbinder {
  private RecruitmentVH target;

  public RecruitmentVH_ViewBinding(RecruitmentVH target, View source) {
    this.target = target;

    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.glRecruitmentInfo = Utils.findRequiredViewAsType(source, R.id.gl_recruitment_info, "field 'glRecruitmentInfo'", GridLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second unbind throws IllegalStateException.
    RecruitmentVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompany = null;
    target.tvCompanyName = null;
    target.glRecruitmentInfo = null;
    target.tvInfo = null;
  }
}

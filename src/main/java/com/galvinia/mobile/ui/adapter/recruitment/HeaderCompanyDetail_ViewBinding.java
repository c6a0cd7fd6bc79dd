/*
 * Binds HeaderCompanyDetail's nine view fields by id, and wires the rl_company and rl_jobs rows to
 * onClickCompany and onClickJobs through DebouncingOnClickListener. The two clickable views are
 * kept in fields so that unbind can remove their listeners. Every lookup is required: a missing
 * id, or a view that is not of the requested class, throws during binding with the field or method
 * named in the message.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class HeaderCompanyDetail_ViewBinding implements Unbinder {
  private HeaderCompanyDetail target;

  private View viewCompany;

  private View viewJobs;

  public HeaderCompanyDetail_ViewBinding(final HeaderCompanyDetail target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameSub = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'tvNameSub'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.vCompany = Utils.findRequiredView(source, R.id.v_company, "field 'vCompany'");
    target.tvJobs = Utils.findRequiredViewAsType(source, R.id.tv_jobs, "field 'tvJobs'", TextView.class);
    target.vJobs = Utils.findRequiredView(source, R.id.v_jobs, "field 'vJobs'");
    // The local view variable is reused for each clickable row; the field copy is what unbind uses
    // later.
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onClickCompany'");
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jobs, "method 'onClickJobs'");
    viewJobs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJobs(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderCompanyDetail target = this.target;
    // A second unbind throws. Otherwise the header's fields are nulled first, then both click
    // listeners are detached and their references dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvNameSub = null;
    target.tvInfo = null;
    target.tvCompany = null;
    target.vCompany = null;
    target.tvJobs = null;
    target.vJobs = null;

    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewJobs.setOnClickListener(null);
    viewJobs = null;
  }
}

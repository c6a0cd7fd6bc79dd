/*
 * Binds the nine view fields of AdapterEmploymentRecord.VH to the views with matching ids inside
 * the row, and clears them again on unbind. findRequiredViewAsType throws if an id is missing or
 * the view has another type, and puts the quoted field name in the message. The row layout
 * therefore has to contain every id listed here.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class AdapterEmploymentRecord$VH_ViewBinding implements Unbinder {
  private AdapterEmploymentRecord.VH target;

  public AdapterEmploymentRecord$VH_ViewBinding(AdapterEmploymentRecord.VH target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvJobType = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNameCompany = Utils.findRequiredViewAsType(source, R.id.tv_name_company, "field 'tvNameCompany'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterEmploymentRecord.VH target = this.target;
    // A second unbind throws, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvName = null;
    target.tvSalary = null;
    target.tvJobType = null;
    target.tvDate = null;
    target.tvNameCompany = null;
    target.tvStatus = null;
    target.llDesc = null;
    target.tvDesc = null;
  }
}

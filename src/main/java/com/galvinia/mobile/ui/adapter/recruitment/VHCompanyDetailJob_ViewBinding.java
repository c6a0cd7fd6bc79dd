/*
 * Binds the four text views of a VHCompanyDetailJob row by id, failing at construction if the
 * layout lacks one or it has the wrong type. unbind nulls them again and throws if it is called a
 * second time.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHCompanyDetailJob_ViewBinding implements Unbinder {
  private VHCompanyDetailJob target;

  public VHCompanyDetailJob_ViewBinding(VHCompanyDetailJob target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing view can be traced to the field
    // that needed it.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    VHCompanyDetailJob target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSalary = null;
    target.tvInfo = null;
    target.tvDate = null;
  }
}

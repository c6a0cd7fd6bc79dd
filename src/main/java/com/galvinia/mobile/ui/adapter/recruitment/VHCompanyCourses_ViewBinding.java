/*
 * Looks up the five views of a VHCompanyCourses holder by id, four as TextView and vLine as a
 * plain View, assigns them to the holder's fields, and nulls them again in unbind.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHCompanyCourses_ViewBinding implements Unbinder {
  private VHCompanyCourses target;

  public VHCompanyCourses_ViewBinding(VHCompanyCourses target, View source) {
    this.target = target;

    // A missing id, or a tv* view that is not a TextView, makes the lookup throw during
    // construction.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  public void unbind() {
    VHCompanyCourses target = this.target;
    // The target is nulled before the fields, so a repeated unbind throws rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvYear = null;
    target.tvName = null;
    target.tvDesc = null;
    target.vLine = null;
  }
}

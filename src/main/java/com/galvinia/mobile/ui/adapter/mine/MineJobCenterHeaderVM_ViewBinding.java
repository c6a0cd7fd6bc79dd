/*
 * Fills the six view fields of MineJobCenterHeaderVM from its inflated layout and sets them back
 * to null on unbind. The fields are package-private in the target, which lets this class in the
 * same package assign them directly.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class MineJobCenterHeaderVM_ViewBinding implements Unbinder {
  private MineJobCenterHeaderVM target;

  public MineJobCenterHeaderVM_ViewBinding(MineJobCenterHeaderVM target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view is not of the requested class.
    target.tvWaitView = Utils.findRequiredViewAsType(source, R.id.tv_wait_view, "field 'tvWaitView'", TextView.class);
    target.tvWaitCommunication = Utils.findRequiredViewAsType(source, R.id.tv_wait_communication, "field 'tvWaitCommunication'", TextView.class);
    target.tvInterview = Utils.findRequiredViewAsType(source, R.id.tv_interview, "field 'tvInterview'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_company_login_time, "field 'tvCompanyLoginTime'", TextView.class);
    target.rlCompanyRemark = Utils.findRequiredViewAsType(source, R.id.rl_company_remark, "field 'rlCompanyRemark'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local so the field can be cleared before the views are released. After
    // that, a second unbind call throws.
    MineJobCenterHeaderVM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWaitView = null;
    target.tvWaitCommunication = null;
    target.tvInterview = null;
    target.tvCompanyName = null;
    target.tvCompanyLoginTime = null;
    target.rlCompanyRemark = null;
  }
}

/*
 * Butter Knife binding that fills a VHResumeTitle's view fields from its row view and clears them
 * on unbind.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHResumeTitle_ViewBinding implements Unbinder {
  private VHResumeTitle target;

  public VHResumeTitle_ViewBinding(VHResumeTitle target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent; the text names the field in that error.
    target.viewTop = Utils.findRequiredView(source, R.id.v_top, "field 'viewTop'");
    target.viewFlag = Utils.findRequiredView(source, R.id.v_flag, "field 'viewFlag'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'viewBottom'");
  }

  @Override
  public void unbind() {
    VHResumeTitle target = this.target;
    // A second unbind call throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views.
    target.viewTop = null;
    target.viewFlag = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.ivRight = null;
    target.viewBottom = null;
  }
}

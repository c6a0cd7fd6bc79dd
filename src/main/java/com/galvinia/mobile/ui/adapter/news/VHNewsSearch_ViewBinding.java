/*
 * Binds the six VHNewsSearch view fields to views looked up by id in a row, and clears them again
 * on unbind, which throws if called a second time.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHNewsSearch_ViewBinding implements Unbinder {
  private VHNewsSearch target;

  public VHNewsSearch_ViewBinding(VHNewsSearch target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the expected class, so the row
    // layout must provide all six.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VHNewsSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; this binding sets no listeners, so there is nothing else to detach.
    target.tv = null;
    target.iv = null;
    target.tvType = null;
    target.tvDate = null;
    target.ivType = null;
    target.tvVideoTime = null;
  }
}

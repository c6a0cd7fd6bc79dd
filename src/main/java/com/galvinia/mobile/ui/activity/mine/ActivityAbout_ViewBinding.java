/*
 * Binds ActivityAbout's appWebView from the given root view by id, and clears it again on unbind.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;

public class ActivityAbout_ViewBinding implements Unbinder {
  private ActivityAbout target;

  public ActivityAbout_ViewBinding(ActivityAbout target, View source) {
    this.target = target;

    target.appWebView = Utils.findRequiredViewAsType(source, R.id.appWebView, "field 'appWebView'", AppWebView.class);
  }

  @Override
  public void unbind() {
    ActivityAbout target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appWebView = null;
  }
}

/*
 * Binds NewsHeardVM.topIv to the R.id.top_iv ImageView in the source view, failing at once if that
 * view is absent, and clears it again on unbind.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class NewsHeardVM_ViewBinding implements Unbinder {
  private NewsHeardVM target;

  public NewsHeardVM_ViewBinding(NewsHeardVM target, View source) {
    this.target = target;

    target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsHeardVM target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topIv = null;
  }
}

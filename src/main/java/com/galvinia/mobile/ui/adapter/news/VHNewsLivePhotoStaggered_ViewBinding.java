/*
 * Finds the image view and its selection marker in the holder's item view and assigns them to the
 * holder's fields. Unbinding clears both fields once.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHNewsLivePhotoStaggered_ViewBinding implements Unbinder {
  private VHNewsLivePhotoStaggered target;

  public VHNewsLivePhotoStaggered_ViewBinding(VHNewsLivePhotoStaggered target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    VHNewsLivePhotoStaggered target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivSelected = null;
  }
}

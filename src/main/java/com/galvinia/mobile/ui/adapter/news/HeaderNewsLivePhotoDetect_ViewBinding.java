/*
 * Connects HeaderNewsLivePhotoDetect to its layout: the header container is stored in a field and
 * routes clicks, debounced, to onClickLayout, and the image and count views are only looked up.
 * unbind clears the fields and the click listener, and a second call throws IllegalStateException.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class HeaderNewsLivePhotoDetect_ViewBinding implements Unbinder {
  private HeaderNewsLivePhotoDetect target;

  /**
   * Kept so that unbind can remove the click listener from the header container.
   */
  private View rlLayoutView;

  public HeaderNewsLivePhotoDetect_ViewBinding(final HeaderNewsLivePhotoDetect target, View source) {
    this.target = target;

    View view;
    // The same view object serves as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.rl_layout, "field 'rlLayout' and method 'onClickLayout'");
    target.rlLayout = Utils.castView(view, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    rlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLayout(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderNewsLivePhotoDetect target = this.target;
    // target is nulled on the first unbind, so a repeat call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLayout = null;
    target.ivHeader = null;
    target.tvCount = null;

    rlLayoutView.setOnClickListener(null);
    rlLayoutView = null;
  }
}

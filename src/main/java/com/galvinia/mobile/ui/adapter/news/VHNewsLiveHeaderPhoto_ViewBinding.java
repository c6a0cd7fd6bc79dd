/*
 * Binds rlLayout and tvLayout into a VHNewsLiveHeaderPhoto and routes debounced clicks on rlLayout
 * to onClickLayout; unbind clears both fields and the listener and throws if called twice.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHNewsLiveHeaderPhoto_ViewBinding implements Unbinder {
  private VHNewsLiveHeaderPhoto target;

  private View layoutView;

  public VHNewsLiveHeaderPhoto_ViewBinding(final VHNewsLiveHeaderPhoto target, View source) {
    super();
    this.target = target;
    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_layout, "field 'rlLayout' and method 'onClickLayout'");
    target.rlLayout = Utils.castView(view, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayout(v);
      }
    });
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'tvLayout'", TextView.class);
  }

  @Override
  public void unbind() {
    VHNewsLiveHeaderPhoto target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLayout = null;
    target.tvLayout = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}

/*
 * Binds views for the details screen: the constructor looks up the web view, header and nav button
 * in source and assigns them to the target's fields. A click on the nav button goes through a
 * debouncing listener to popBack. unbind clears those fields and the listener, and a second call
 * throws.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;

public class ActivityExhibitionActivityDetails_ViewBinding implements Unbinder {
  private ActivityExhibitionActivityDetails target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnNavView;

  public ActivityExhibitionActivityDetails_ViewBinding(final ActivityExhibitionActivityDetails target,
      View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AppWebView.class);
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_nav, "field 'btnNav' and method 'popBack'");
    target.btnNav = Utils.castView(view, R.id.btn_nav, "field 'btnNav'", ImageButton.class);
    btnNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.popBack();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityExhibitionActivityDetails target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rlHeaderView = null;
    target.btnNav = null;

    btnNavView.setOnClickListener(null);
    btnNavView = null;
  }
}

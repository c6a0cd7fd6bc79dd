/*
 * Binds HtmlActivity's views: the constructor finds the status bar holder, web view, header and
 * nav button in the source view, stores them on the activity, and routes both btn_nav and btn_back
 * to onClickBack. unbind undoes this once, nulling the fields and removing both listeners.
 */
package com.galvinia.mobile.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  private View btnNavView;
  private View btnBackView;

  public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or of the wrong type; the quoted text
    // names the field in that error.
    target.webViewStatusbar = Utils.findRequiredView(source, R.id.v_status_holder, "field 'webViewStatusbar'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AppWebView.class);
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav, "field 'btnNav' and method 'onClickBack'");
    target.btnNav = Utils.castView(view, R.id.btn_nav, "field 'btnNav'", ImageButton.class);
    btnNavView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    HtmlActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewStatusbar = null;
    target.webView = null;
    target.rlHeaderView = null;
    target.btnNav = null;

    btnNavView.setOnClickListener(null);
    btnNavView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

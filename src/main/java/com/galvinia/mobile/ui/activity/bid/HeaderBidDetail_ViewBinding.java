/*
 * Binds the webView field of a HeaderBidDetail to the AppWebView with id appWebView, throwing at
 * construction if the view is absent or of another type. unbind() nulls that field and fails on a
 * second call.
 */
package com.galvinia.mobile.ui.activity.bid;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;

public class HeaderBidDetail_ViewBinding implements Unbinder {
  private HeaderBidDetail target;

  public HeaderBidDetail_ViewBinding(HeaderBidDetail target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.appWebView, "field 'webView'", AppWebView.class);
  }

  @Override
  public void unbind() {
    HeaderBidDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

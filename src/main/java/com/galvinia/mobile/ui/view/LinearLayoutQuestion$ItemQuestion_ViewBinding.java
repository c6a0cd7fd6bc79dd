/*
 * Connects the views of an inflated question row to the fields of
 * LinearLayoutQuestion.ItemQuestion and later disconnects them. The constructor looks up each
 * required view by id inside the given source view, and unbind sets the same fields back to null.
 * The binding keeps its target until unbind, which can succeed only once.
 */
package com.galvinia.mobile.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

/**
 * Question item. view binding
 */
public class LinearLayoutQuestion$ItemQuestion_ViewBinding implements Unbinder {
  private LinearLayoutQuestion.ItemQuestion target;

  @UiThread
  public LinearLayoutQuestion$ItemQuestion_ViewBinding(LinearLayoutQuestion.ItemQuestion target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from source or the view found
    // has a different type.
    target.llSelector = Utils.findRequiredViewAsType(source, R.id.ll_selector, "field 'llSelector'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.vFlag = Utils.findRequiredView(source, R.id.v_flag, "field 'vFlag'");
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.ivSelector = Utils.findRequiredViewAsType(source, R.id.iv_selector, "field 'ivSelector'", ImageView.class);
    target.llEt = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'llEt'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinearLayoutQuestion.ItemQuestion target = this.target;
    // A second unbind finds the target already cleared and throws rather than doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llSelector = null;
    target.iv = null;
    target.vFlag = null;
    target.tvtitle = null;
    target.ivSelector = null;
    target.llEt = null;
    target.et = null;
  }
}

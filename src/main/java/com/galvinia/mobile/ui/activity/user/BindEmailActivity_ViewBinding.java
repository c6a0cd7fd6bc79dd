/*
 * Binds BindEmailActivity's email field and routes debounced clicks on the bind button to
 * onViewClicked(). unbind() clears the field and removes the button's listener; a second call
 * throws.
 */
package com.galvinia.mobile.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  /**
   * The bind button has no field in the activity; this reference exists only so unbind() can
   * remove its listener.
   */
  private View bindButtonView;

  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
    bindButtonView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after an accepted one, which
    // limits repeated bind requests from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above rejects any later call.
    this.target = null;

    target.etEmail = null;

    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}

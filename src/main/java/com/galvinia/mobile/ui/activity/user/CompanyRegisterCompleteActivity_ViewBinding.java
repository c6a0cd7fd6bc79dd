/*
 * Binds CompanyRegisterCompleteActivity to its layout. The four text fields are looked up by id
 * and stored on the activity, and clicks on the register button call the activity's no-argument
 * onViewClicked. unbind nulls those fields and detaches the button listener, and it throws if
 * called a second time.
 */
package com.galvinia.mobile.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class CompanyRegisterCompleteActivity_ViewBinding implements Unbinder {
  private CompanyRegisterCompleteActivity target;

  private View btnRegisterView;

  public CompanyRegisterCompleteActivity_ViewBinding(final CompanyRegisterCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The button is a click target only, so no activity field is set. Its view is kept so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    CompanyRegisterCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etName = null;
    target.etJob = null;
    target.etPhone = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}

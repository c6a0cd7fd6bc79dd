/*
 * Routes clicks on the back-to-login button of EmailSendResultActivity to its no-argument
 * onViewClicked and removes that listener again in unbind. The activity has no bound fields.
 */
package com.galvinia.mobile.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class EmailSendResultActivity_ViewBinding implements Unbinder {
  private EmailSendResultActivity target;

  private View btnBackLoginView;

  public EmailSendResultActivity_ViewBinding(final EmailSendResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back_login, "method 'onViewClicked'");
    btnBackLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is checked directly with no local copy, since no activity fields need clearing
    // after target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Dropping the listener releases its reference to the activity.
    btnBackLoginView.setOnClickListener(null);
    btnBackLoginView = null;
  }
}

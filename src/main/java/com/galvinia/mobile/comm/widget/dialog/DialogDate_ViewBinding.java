/*
 * Connects a DialogDate to its inflated layout. The constructor stores the year, month and day
 * pickers found by id in the dialog's fields, then attaches debounced click listeners that send
 * cancel, outer-area and confirm taps to the dialog's handlers. unbind clears those fields and
 * listeners again and is allowed only once.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.NumberPickerView;

public class DialogDate_ViewBinding implements Unbinder {
  private DialogDate target;

  private View viewCancel;
  private View viewPositive;
  private View viewOuter;

  /**
   * Every lookup is required: an id missing from source fails here, with the quoted field or
   * method name in the message.
   */
  public DialogDate_ViewBinding(DialogDate target, View source) {
    this.target = target;

    View view;
    target.npYear = Utils.findRequiredViewAsType(source, R.id.np_year, "field 'npYear'", NumberPickerView.class);
    target.npMonth = Utils.findRequiredViewAsType(source, R.id.np_month, "field 'npMonth'", NumberPickerView.class);
    target.npDay = Utils.findRequiredViewAsType(source, R.id.np_day, "field 'npDay'", NumberPickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    viewCancel = view;
    // Debouncing drops a tap that comes right after another one, which keeps a double tap from
    // running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_outer, "method 'onClickCancel'");
    viewOuter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positive, "method 'onClickPositive'");
    viewPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPositive(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogDate target = this.target;
    // A second unbind finds target already null and throws, so the cleanup below runs exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.npYear = null;
    target.npMonth = null;
    target.npDay = null;

    // Detaches the listeners before dropping the view references, so the views stop calling back
    // into the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOuter.setOnClickListener(null);
    viewOuter = null;
    viewPositive.setOnClickListener(null);
    viewPositive = null;
  }
}

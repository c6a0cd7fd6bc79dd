/*
 * Connects a DialogCity to its inflated layout. The constructor finds the two pickers by id and
 * stores them in the dialog's fields, then attaches debounced click listeners that pass cancel,
 * outer-area and confirm taps to the dialog's handlers. unbind reverses all of this, and it can
 * run only once, because a second call finds target null and throws.
 */
package com.galvinia.mobile.comm.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.NumberPickerView;

public class DialogCity_ViewBinding implements Unbinder {
  private DialogCity target;

  private View viewCancel;
  private View viewPositive;
  private View viewOuter;

  /**
   * The findRequired helpers fail with the quoted description when an id is absent from source, so
   * the layout must contain every id used here.
   */
  public DialogCity_ViewBinding(DialogCity target, View source) {
    this.target = target;

    View view;
    target.npProvince = Utils.findRequiredViewAsType(source, R.id.np_province, "field 'npProvince'", NumberPickerView.class);
    target.npCity = Utils.findRequiredViewAsType(source, R.id.np_city, "field 'npCity'", NumberPickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    viewCancel = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap does not run the handler twice.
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
    // Clears target first, so any later unbind hits the IllegalStateException above instead of
    // nulling fields twice.
    DialogCity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.npProvince = null;
    target.npCity = null;

    // Removes each listener before dropping the reference, so a view that outlives the binding no
    // longer calls back into the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOuter.setOnClickListener(null);
    viewOuter = null;
    viewPositive.setOnClickListener(null);
    viewPositive = null;
  }
}

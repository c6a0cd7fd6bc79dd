/*
 * Connects the screen's layout to ActivityResumeMineIntention: the constructor looks up each
 * required view, stores it in the activity's fields and attaches debounced click listeners that
 * call the matching handler. unbind undoes this once, clearing the fields and detaching the
 * listeners.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.SwitchButton;

public class ActivityResumeMineIntention_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ActivityResumeMineIntention target;

  /**
   * Each clickable view is held here only so unbind can remove its listener.
   */
  private View viewAddress;

  private View viewIndustry;

  private View viewPosition;

  private View viewSave;

  private View viewSalary;

  private View viewStatus;

  public ActivityResumeMineIntention_ViewBinding(final ActivityResumeMineIntention target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the layout lacks the id or
    // the view has another type.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
    // tv_save is both a bound field and a click target, so it is found once, cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClickSave'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap calls
    // onClickSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave(v);
      }
    });
    // The row containers are click targets only, with no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_position, "method 'onClickPosition'");
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPosition(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_industry, "method 'onClickIndustry'");
    viewIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIndustry(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_salary, "method 'onClickSalary'");
    viewSalary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSalary(v);
      }
    });
    // The status row runs onClickStatus, which may start a network request before its dialog
    // appears.
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onClickStatus'");
    viewStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStatus(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClickAddress'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddress(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityResumeMineIntention target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views after unbinding.
    target.tvPosition = null;
    target.tvIndustry = null;
    target.etName = null;
    target.tvSalary = null;
    target.tvStatus = null;
    target.tvAddress = null;
    target.sb = null;
    target.tvSave = null;

    // Listeners are detached so the views drop their references to the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewIndustry.setOnClickListener(null);
    viewIndustry = null;
    viewSalary.setOnClickListener(null);
    viewSalary = null;
    viewStatus.setOnClickListener(null);
    viewStatus = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
  }
}

/*
 * Attaches the address holder's views. Each of the five row layouts is found, cast to
 * LinearLayout, stored on the target and given a click listener that calls onClickAddress with the
 * clicked row; the five address text views are then looked up. The binding keeps its own reference
 * to every row so that unbind can remove the listeners after it has cleared the target's fields.
 * unbind can succeed only once per binding.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHCompanyDetailAddress_ViewBinding implements Unbinder {
  private VHCompanyDetailAddress target;

  /**
   * These mirror llRow0 to llRow4 on the target, so unbind can still detach the listeners after it
   * has nulled the target's fields.
   */
  private View llRow0View;
  private View llRow1View;
  private View llRow2View;
  private View llRow3View;
  private View llRow4View;

  public VHCompanyDetailAddress_ViewBinding(final VHCompanyDetailAddress target, View source) {
    this.target = target;

    View view;
    // Each row view is found once and used twice, cast for the field and used as is for the
    // listener, which is why the lookup message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_row0, "field 'llRow0' and method 'onClickAddress'");
    target.llRow0 = Utils.castView(view, R.id.ll_row0, "field 'llRow0'", LinearLayout.class);
    llRow0View = view;
    // All five rows share one handler. Passing p0, the clicked view, lets onClickAddress read that
    // row's tag to pick the address, and debouncing drops a second tap until the first has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_row1, "field 'llRow1' and method 'onClickAddress'");
    target.llRow1 = Utils.castView(view, R.id.ll_row1, "field 'llRow1'", LinearLayout.class);
    llRow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_row2, "field 'llRow2' and method 'onClickAddress'");
    target.llRow2 = Utils.castView(view, R.id.ll_row2, "field 'llRow2'", LinearLayout.class);
    llRow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_row3, "field 'llRow3' and method 'onClickAddress'");
    target.llRow3 = Utils.castView(view, R.id.ll_row3, "field 'llRow3'", LinearLayout.class);
    llRow3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_row4, "field 'llRow4' and method 'onClickAddress'");
    target.llRow4 = Utils.castView(view, R.id.ll_row4, "field 'llRow4'", LinearLayout.class);
    llRow4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress(p0);
      }
    });
    // The text views are looked up after the rows; an absent id or a view that is not a TextView
    // throws here just as a bad row does.
    target.tvAddress0 = Utils.findRequiredViewAsType(source, R.id.tv_address0, "field 'tvAddress0'", TextView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.tvAddress3 = Utils.findRequiredViewAsType(source, R.id.tv_address3, "field 'tvAddress3'", TextView.class);
    target.tvAddress4 = Utils.findRequiredViewAsType(source, R.id.tv_address4, "field 'tvAddress4'", TextView.class);
  }

  @Override
  public void unbind() {
    VHCompanyDetailAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null first makes a second unbind throw instead of clearing the fields
    // twice.
    this.target = null;

    target.llRow0 = null;
    target.llRow1 = null;
    target.llRow2 = null;
    target.llRow3 = null;
    target.llRow4 = null;
    target.tvAddress0 = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.tvAddress3 = null;
    target.tvAddress4 = null;

    // Each row's listener refers to the target through its anonymous class, so the listener is
    // cleared before the row reference is dropped.
    llRow0View.setOnClickListener(null);
    llRow0View = null;
    llRow1View.setOnClickListener(null);
    llRow1View = null;
    llRow2View.setOnClickListener(null);
    llRow2View = null;
    llRow3View.setOnClickListener(null);
    llRow3View = null;
    llRow4View.setOnClickListener(null);
    llRow4View = null;
  }
}

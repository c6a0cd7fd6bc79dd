/*
 * Connects ActivityResumeMineBaseInfoInput to its inflated layout. The constructor looks up each
 * required view, failing with the named field if one is absent, and wires the done button to
 * onClickPositive. unbind clears those references and the listener, and works only once.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityResumeMineBaseInfoInput_ViewBinding implements Unbinder {
  private ActivityResumeMineBaseInfoInput target;

  private View doneView;

  public ActivityResumeMineBaseInfoInput_ViewBinding(ActivityResumeMineBaseInfoInput target,
      View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClickPositive'");
    doneView = view;
    // The debouncing listener drops repeated taps in quick succession, so onClickPositive is not
    // triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPositive(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityResumeMineBaseInfoInput target = this.target;
    // target is set to null below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvTitle = null;
    target.tvHint = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}

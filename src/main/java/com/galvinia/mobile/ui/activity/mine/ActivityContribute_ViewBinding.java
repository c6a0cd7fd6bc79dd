/*
 * Connects ActivityContribute's fields to views under the source root by id. It also routes four
 * clicks to the activity's handlers: the agreement, privacy and like texts and the submit button.
 * Each clickable view is kept in a field of its own so unbind can detach its listener. Missing
 * views or wrong types fail in the constructor through the Utils lookups.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.UploadImageLayout;

public class ActivityContribute_ViewBinding implements Unbinder {
  private ActivityContribute target;

  /**
   * These hold the clicked views separately from the target's fields because unbind nulls the
   * target fields before it detaches the listeners.
   */
  private View copyrightView;
  private View privateView;
  private View likeView;
  private View submitView;

  public ActivityContribute_ViewBinding(ActivityContribute target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the target field, saved here, then
    // given a listener.
    View view;
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", UploadImageLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copyright, "field 'tvCopyright' and method 'onClickCopyright'");
    target.tvCopyright = Utils.castView(view, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    copyrightView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, which
    // adds to the activity's own isClickFast check. The listener calls the constructor's target
    // parameter, not the field, so unbind must remove the listener rather than rely on nulling
    // this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCopyright(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tvPrivate' and method 'onClickPrivate'");
    target.tvPrivate = Utils.castView(view, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrivate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onClickLike'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLike(v);
      }
    });
    // The submit button's handler receives the clicked view, matching onViewClicked(View) on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_submit, "field 'btnCommit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityContribute target = this.target;
    // unbind may run only once; clearing target right after the check makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridLayout = null;
    target.et = null;
    target.etName = null;
    target.etPhone = null;
    target.etCompany = null;
    target.etJob = null;
    target.tvWordNum = null;
    target.tvCopyright = null;
    target.tvPrivate = null;
    target.tvLike = null;
    target.btnCommit = null;

    // The saved views are what make detaching possible here after the target fields are gone.
    // Nulling them drops the last view references this binding holds.
    copyrightView.setOnClickListener(null);
    copyrightView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

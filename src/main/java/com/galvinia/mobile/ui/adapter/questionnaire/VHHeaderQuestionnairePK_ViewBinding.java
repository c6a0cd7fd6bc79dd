/*
 * Butterknife view binding for VHHeaderQuestionnairePK: the constructor looks up every annotated
 * view by id in the source view, assigns it to the holder's field, and wires both vote buttons to
 * onCommitAnswer. unbind reverses this once, clearing the fields and the two click listeners, and
 * refuses a second call.
 */
package com.galvinia.mobile.ui.adapter.questionnaire;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.ui.view.BarrageView;

public class VHHeaderQuestionnairePK_ViewBinding implements Unbinder {

  private VHHeaderQuestionnairePK target;

  /**
   * The two vote buttons are kept here so unbind can detach their listeners after the holder's
   * fields are cleared.
   */
  private View blueView;

  private View redView;

  public VHHeaderQuestionnairePK_ViewBinding(final VHHeaderQuestionnairePK target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ScaleImageView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCountHint = Utils.findRequiredViewAsType(source, R.id.tv_count_hint, "field 'tvCountHint'", TextView.class);
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrageView, "field 'barrageView'", BarrageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // Lookup and cast are separate steps here because the same view also gets a listener; a
    // missing view fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_blue, "field 'tvBlue' and method 'onCommitAnswer'");
    target.tvBlue = Utils.castView(view, R.id.tv_blue, "field 'tvBlue'", TextView.class);
    blueView = view;
    // Butterknife's DebouncingOnClickListener ignores a click that follows another before the main
    // thread re-enables clicks, which filters out fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitAnswer(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red, "field 'tvRed' and method 'onCommitAnswer'");
    target.tvRed = Utils.castView(view, R.id.tv_red, "field 'tvRed'", TextView.class);
    redView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitAnswer(v);
      }
    });
    // These bars are only sized by layout weight, so they are kept as plain Views with no type
    // check.
    target.vPercentageBlue = Utils.findRequiredView(source, R.id.v_percentage_blue, "field 'vPercentageBlue'");
    target.vPercentageRed = Utils.findRequiredView(source, R.id.v_percentage_red, "field 'vPercentageRed'");
    target.tvBluePercentage = Utils.findRequiredViewAsType(source, R.id.tv_blue_percentage, "field 'tvBluePercentage'", TextView.class);
    target.tvRedPercentage = Utils.findRequiredViewAsType(source, R.id.tv_red_percentage, "field 'tvRedPercentage'", TextView.class);
    target.tvBlueSupport = Utils.findRequiredViewAsType(source, R.id.tv_blue_support, "field 'tvBlueSupport'", TextView.class);
    target.tvRedSupport = Utils.findRequiredViewAsType(source, R.id.tv_red_support, "field 'tvRedSupport'", TextView.class);
  }

  @Override
  public void unbind() {
    VHHeaderQuestionnairePK target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv = null;
    target.llCount = null;
    target.tvCount = null;
    target.tvCountHint = null;
    target.barrageView = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvBlue = null;
    target.tvRed = null;
    target.vPercentageBlue = null;
    target.vPercentageRed = null;
    target.tvBluePercentage = null;
    target.tvRedPercentage = null;
    target.tvBlueSupport = null;
    target.tvRedSupport = null;

    // Removing the listeners stops the buttons from referring to the holder through the anonymous
    // listener classes.
    blueView.setOnClickListener(null);
    blueView = null;
    redView.setOnClickListener(null);
    redView = null;
  }
}

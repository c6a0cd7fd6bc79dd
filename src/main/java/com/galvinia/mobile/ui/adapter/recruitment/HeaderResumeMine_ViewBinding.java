/*
 * Wires a HeaderResumeMine to its layout. Ten display views are looked up and stored on the
 * target, and four layouts get click listeners that forward to the target's onClickPrivate,
 * onClickInfo, onClickIntention and onClickEvaluate. The clickable layouts are not stored on the
 * target; the binding keeps its own references to them so that unbind can detach the listeners.
 * Construction must come before unbind, and unbind succeeds once.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class HeaderResumeMine_ViewBinding implements Unbinder {
  private HeaderResumeMine target;

  /**
   * These four fields exist so unbind can remove each listener later; this binding does not hand
   * these views to the target.
   */
  private View llPrivateView;
  private View llInfoView;
  private View llIntentionView;
  private View llEvaluateView;

  public HeaderResumeMine_ViewBinding(final HeaderResumeMine target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // vPercentage and vPercentageDe are bound as plain View with no cast, so a view of any class
    // under these ids is accepted.
    target.vPercentage = Utils.findRequiredView(source, R.id.v_percentage, "field 'vPercentage'");
    target.vPercentageDe = Utils.findRequiredView(source, R.id.v_percentage_de, "field 'vPercentageDe'");
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameInfo = Utils.findRequiredViewAsType(source, R.id.tv_name_info, "field 'tvNameInfo'", TextView.class);
    target.tvTitleIntention = Utils.findRequiredViewAsType(source, R.id.tv_title_intention, "field 'tvTitleIntention'", TextView.class);
    target.tvIntention = Utils.findRequiredViewAsType(source, R.id.tv_intention, "field 'tvIntention'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // One local variable is reused for each clickable layout. Each listener captures the final
    // target, not the view, so reassigning view does not affect the listeners already set.
    view = Utils.findRequiredView(source, R.id.ll_private, "method 'onClickPrivate'");
    llPrivateView = view;
    // DebouncingOnClickListener ignores a further click until the main thread has processed the
    // previous one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onClickInfo'");
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intention, "method 'onClickIntention'");
    llIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIntention(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'onClickEvaluate'");
    llEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvaluate(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderResumeMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first is what makes a repeated unbind throw above.
    this.target = null;

    target.tvStatus = null;
    target.vPercentage = null;
    target.vPercentageDe = null;
    target.tvPercentage = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvNameInfo = null;
    target.tvTitleIntention = null;
    target.tvIntention = null;
    target.tvDescription = null;

    // Each anonymous listener refers back to the target, so it is removed from its view before the
    // stored view reference is dropped.
    llPrivateView.setOnClickListener(null);
    llPrivateView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    llIntentionView.setOnClickListener(null);
    llIntentionView = null;
    llEvaluateView.setOnClickListener(null);
    llEvaluateView = null;
  }
}

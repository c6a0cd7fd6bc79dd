/*
 * Connects VHQuestionnaireComment's fields and click handler to the views of its item layout. The
 * constructor finds each view in source by id, casts it to the field's type and stores it; the
 * four clickable views also get a debouncing listener that forwards to onViewClicked and are kept
 * in their own fields. unbind undoes this once, clearing the target's fields and removing those
 * listeners. The nine grid cells are not set here; the holder finds them itself.
 */
package com.galvinia.mobile.ui.adapter.questionnaire;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VHQuestionnaireComment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private VHQuestionnaireComment target;

  /**
   * Kept so unbind can still remove this view's listener after the target's fields are nulled.
   */
  private View viewLikeNum;

  private View viewMoreReply;

  private View viewReply;

  private View viewDelete;

  public VHQuestionnaireComment_ViewBinding(final VHQuestionnaireComment target, View source) {
    this.target = target;

    // Reused for each clickable view so one lookup serves both the field and its listener.
    View view;
    // The lookup fails when the id is missing from the layout or has another view type; the quoted
    // text names the field in that error.
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_bg_card, "field 'llCard'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Clickable views are found as plain View, then cast for the field, so the same instance is
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum' and method 'onViewClicked'");
    target.tvLikeNum = Utils.castView(view, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    viewLikeNum = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, then forwards to onViewClicked,
    // which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llReplyContent = Utils.findRequiredViewAsType(source, R.id.ll_reply_content, "field 'llReplyContent'", LinearLayout.class);
    target.llReplyList = Utils.findRequiredViewAsType(source, R.id.ll_reply_list, "field 'llReplyList'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_more_reply, "field 'tvMoreReply' and method 'onViewClicked'");
    target.tvMoreReply = Utils.castView(view, R.id.tv_more_reply, "field 'tvMoreReply'", TextView.class);
    viewMoreReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    viewReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llcImage = Utils.findRequiredViewAsType(source, R.id.llc_image, "field 'llcImage'", LinearLayoutCompat.class);
    target.llc0 = Utils.findRequiredViewAsType(source, R.id.llc_image_row0, "field 'llc0'", LinearLayoutCompat.class);
    target.ivSingle = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivSingle'", ScaleImageView.class);
    target.llc1 = Utils.findRequiredViewAsType(source, R.id.llc_image_row1, "field 'llc1'", LinearLayoutCompat.class);
    target.llc2 = Utils.findRequiredViewAsType(source, R.id.llc_image_row2, "field 'llc2'", LinearLayoutCompat.class);
    target.llc3 = Utils.findRequiredViewAsType(source, R.id.llc_image_row3, "field 'llc3'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    VHQuestionnaireComment target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCard = null;
    target.ivIcon = null;
    target.tvNickName = null;
    target.tvContent = null;
    target.tvLikeNum = null;
    target.rlTip = null;
    target.tvTime = null;
    target.llReplyContent = null;
    target.llReplyList = null;
    target.tvMoreReply = null;
    target.tvReply = null;
    target.tvDelete = null;
    target.llcImage = null;
    target.llc0 = null;
    target.ivSingle = null;
    target.llc1 = null;
    target.llc2 = null;
    target.llc3 = null;

    // Removing the listeners drops the views' references to the holder, which the anonymous
    // listeners hold through target.
    viewLikeNum.setOnClickListener(null);
    viewLikeNum = null;
    viewMoreReply.setOnClickListener(null);
    viewMoreReply = null;
    viewReply.setOnClickListener(null);
    viewReply = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}

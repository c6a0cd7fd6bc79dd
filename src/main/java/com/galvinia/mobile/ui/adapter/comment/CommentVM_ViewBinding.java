/*
 * Butter Knife view binding for CommentVM. The constructor looks up each view by id in the
 * inflated row and stores it in the view model's fields. It attaches a debounced click listener to
 * the like count, the more-replies link, the reply link and the delete link, and all four forward
 * to target.onViewClicked. unbind reverses this by nulling the fields and removing the four
 * listeners. It may be called once after construction; a second call throws.
 */
package com.galvinia.mobile.ui.adapter.comment;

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

public class CommentVM_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the guard against a second unbind.
   */
  private CommentVM target;

  /**
   * This and the next three fields keep the clickable views so that unbind can detach their
   * listeners after the target's fields are cleared.
   */
  private View viewLikeNum;

  private View viewMoreReply;

  private View viewReply;

  private View viewDelete;

  public CommentVM_ViewBinding(final CommentVM target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type;
    // the quoted text names the field in that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Lookup and cast are done separately here because the plain view is also needed to attach the
    // click listener and to keep it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum' and method 'onViewClicked'");
    target.tvLikeNum = Utils.castView(view, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    viewLikeNum = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been reset, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so one handler serves all four clickable views.
        target.onViewClicked(v);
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
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    viewReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llcImage = Utils.findRequiredViewAsType(source, R.id.llc_image, "field 'llcImage'", LinearLayoutCompat.class);
    // The four image rows map to fields llc0 to llc3 in row order 0 to 3, and the single image
    // view sits between rows 0 and 1 in this sequence.
    target.llc0 = Utils.findRequiredViewAsType(source, R.id.llc_image_row0, "field 'llc0'", LinearLayoutCompat.class);
    target.ivSingle = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivSingle'", ScaleImageView.class);
    target.llc1 = Utils.findRequiredViewAsType(source, R.id.llc_image_row1, "field 'llc1'", LinearLayoutCompat.class);
    target.llc2 = Utils.findRequiredViewAsType(source, R.id.llc_image_row2, "field 'llc2'", LinearLayoutCompat.class);
    target.llc3 = Utils.findRequiredViewAsType(source, R.id.llc_image_row3, "field 'llc3'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    CommentVM target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding is marked spent even if a later
    // step fails.
    this.target = null;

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

    // Removing the listeners drops the anonymous classes that hold the view model, so the views no
    // longer keep it alive.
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

/*
 * Connects VHNewsLiveComment's annotated fields to views in its item layout. Clicks on the like,
 * more-replies, reply and delete views go to onViewClicked through DebouncingOnClickListener. The
 * constructor looks up each view by id and throws IllegalStateException when one is missing or has
 * the wrong type, naming the field in the message. unbind clears the fields and the four listeners
 * and may run only once. The nine grid image views are not bound here; the holder finds them in
 * initViews.
 */
package com.galvinia.mobile.ui.adapter.news;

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

public class VHNewsLiveComment_ViewBinding implements Unbinder {
    private VHNewsLiveComment target;

    /**
     * References kept only so unbind can remove the click listeners from these four views.
     */
    private View likeView;
    private View moreReplyView;
    private View replyView;
    private View deleteView;


    public VHNewsLiveComment_ViewBinding(VHNewsLiveComment target, View source) {
        this.target = target;

        target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_bg_card, "field 'llCard'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // findRequiredView and castView are called separately because the untyped view is also
        // needed to attach the click listener.
        View likeView = Utils.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum' and method 'onViewClicked'");
        target.tvLikeNum = Utils.castView(likeView, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        this.likeView = likeView;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not fire
        // two praise or delete requests.
        likeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                    target.onViewClicked(view);
            }
        });

        target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llReplyContent = Utils.findRequiredViewAsType(source, R.id.ll_reply_content, "field 'llReplyContent'", LinearLayout.class);
        target.llReplyList = Utils.findRequiredViewAsType(source, R.id.ll_reply_list, "field 'llReplyList'", LinearLayoutCompat.class);
        View moreReplyView = Utils.findRequiredView(source, R.id.tv_more_reply, "field 'tvMoreReply' and method 'onViewClicked'");
        target.tvMoreReply = Utils.castView(moreReplyView, R.id.tv_more_reply, "field 'tvMoreReply'", TextView.class);
        this.moreReplyView = moreReplyView;
        moreReplyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View replyView = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
        target.tvReply = Utils.castView(replyView, R.id.tv_reply, "field 'tvReply'", TextView.class);
        this.replyView = replyView;
        replyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View deleteView = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(deleteView, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        this.deleteView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The image containers get no listeners here; image taps are wired in the holder's
        // initViews.
        target.llcImage = Utils.findRequiredViewAsType(source, R.id.llc_image, "field 'llcImage'", LinearLayoutCompat.class);
        target.llc0 = Utils.findRequiredViewAsType(source, R.id.llc_image_row0, "field 'llc0'", LinearLayoutCompat.class);
        target.ivSingle = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivSingle'", ScaleImageView.class);
        target.llc1 = Utils.findRequiredViewAsType(source, R.id.llc_image_row1, "field 'llc1'", LinearLayoutCompat.class);
        target.llc2 = Utils.findRequiredViewAsType(source, R.id.llc_image_row2, "field 'llc2'", LinearLayoutCompat.class);
        target.llc3 = Utils.findRequiredViewAsType(source, R.id.llc_image_row3, "field 'llc3'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        VHNewsLiveComment target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling target first makes any later unbind call fail the check above.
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

        // Removing the listeners drops the views' references to the holder, so the views can
        // outlive it without keeping it in memory.
        likeView.setOnClickListener(null);
        likeView = null;

        moreReplyView.setOnClickListener(null);
        moreReplyView = null;

        replyView.setOnClickListener(null);
        replyView = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}

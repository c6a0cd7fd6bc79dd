/*
 * Binds one questionnaire comment into a list row: avatar, nickname, content with a coloured
 * "//@user:" reference, like count, time, delete button, inline replies and a layout for up to
 * nine images. The constructor builds the image requests, collects the 3x3 grid of image cells and
 * wires the row and image click handlers once. bindData refills the views from item.comment
 * whenever it runs and ends with updateImageLayout. Clicks either go to the hosting context, which
 * must implement CommentActionListener, or open the details or image preview screens, and they
 * report the public position field.
 */
package com.galvinia.mobile.ui.adapter.questionnaire;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.comm.widget.dialog.ConfirmDialog;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.comm.widget.textView.ClickableColorSpan;
import com.galvinia.mobile.entity.comment.CommentEntity;
import com.galvinia.mobile.entity.comment.CommentType;
import com.galvinia.mobile.entity.news.ImageEntity;
import com.galvinia.mobile.ui.activity.ImagePreviewActivity;
import com.galvinia.mobile.ui.activity.comment.CommentDetailsActivity;
import com.galvinia.mobile.ui.activity.comment.CommentActionListener;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VHQuestionnaireComment extends BaseViewHolder<QuestionnaireItem> {

    /**
     * Never assigned in this class; its value is passed back in listener callbacks and the
     * details-screen extras, while image taps use the view's tag instead.
     */
    public int position;    // 用于告诉监听器，这是哪个item监听到的
    /** 点赞 */
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    /** 显示更多回复 */
    @BindView(R.id.tv_more_reply)
    TextView tvMoreReply;
    /** 回复 */
    @BindView(R.id.tv_reply)
    TextView tvReply;
    /**
     * Shown only when isCanDelete is set; a tap opens the delete dialog.
     */
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /** 头像 */
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    /** 昵称 */
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    /** 内容 */
    @BindView(R.id.tv_content)
    TextView tvContent;
    /** 时间 */
    @BindView(R.id.tv_time)
    TextView tvTime;

    /** 单独图片 */
    @BindView(R.id.iv_image)
    ScaleImageView ivSingle;

    /**
     * 多图的视图
     * imageGrid 为 3x3 的图片控件
     */
    @BindView(R.id.llc_image)
    LinearLayoutCompat llcImage;
    /**
     * Row holding ivSingle, visible only for exactly one image; llc1 to llc3 hold the three rows
     * of imageGrid.
     */
    @BindView(R.id.llc_image_row0)
    LinearLayoutCompat llc0;    // 唯一图片的布局
    @BindView(R.id.llc_image_row1)
    LinearLayoutCompat llc1;    // 第一行
    @BindView(R.id.llc_image_row2)
    LinearLayoutCompat llc2;    // 第二行
    @BindView(R.id.llc_image_row3)
    LinearLayoutCompat llc3;    // 第三行
    /**
     * 3x3 cells filled row-major in initImageViews. Cell [r][c] carries the tag r*3+c, except in
     * the 2x2 layout, where cells [1][0] and [1][1] carry 2 and 3.
     */
    ScaleImageView[][] imageGrid;

    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.ll_reply_content)
    LinearLayout llReplyContent;

    @BindView(R.id.ll_reply_list)
    LinearLayoutCompat llReplyList;


    /** 背景卡片 */
    @BindView(R.id.ll_bg_card)
    LinearLayout llCard;

    /**
     * Request for comment images with a large placeholder; avatars use imageLoader instead.
     */
    private RequestBuilder<Bitmap> bitmapRequest;

    /** 是否显示回复列表 */
    private boolean showReplies = true;

    private boolean clickable;
    private CommentActionListener listener;
    private boolean replyVisible;
    /**
     * Built on the first delete tap and reused; its callback reads item and position only on
     * confirm, so it acts on whichever comment is bound at that moment.
     */
    private ConfirmDialog deleteDialog;

    /**
     * The cast throws ClassCastException unless the context implements CommentActionListener. The
     * flags are set before initImageViews, which reads them, and tvReply and ivSingle must already
     * be bound when the super constructor returns.
     */
    public VHQuestionnaireComment(View itemView, Context context) {
        super(itemView, context);
        listener = (CommentActionListener) context;
        replyVisible = true;
        clickable = true;
        initImageLoaders();
        initImageViews();
    }

    /**
     * 设置文字，如果是回复作者的，可以设置链接
     */
    private void bindCommentText(final TextView view, final CommentEntity entity) {
        // 没有 type 字段时直接显示内容
        if (entity.type == null) {
            view.setText(entity.intro);
            return;
        }

        // 设置评论的内容
        CommentType type = CommentType.getCommentType(Integer.valueOf(entity.type));
        // 根据评论回复的类型，设置评论内容
        if (type == CommentType.DISCUSS || type == CommentType.REPLY) {
            // Example: intro "Nice", atUserName "Tom" and atCommentIntro "hi" give
            // "Nice//@Tom:hi". Integer.valueOf above throws NumberFormatException on a non-numeric
            // type.
            String content = String.format("%s//@%s:%s", entity.intro, entity.atUserName, entity.atCommentIntro);
            SpannableString span = new SpannableString(content);
            // The lazy group stops at the first colon after each "//@", so in "Nice//@Tom:hi" the
            // match is "//@Tom:" at indices 4 to 11; the loop also colours any such reference
            // already inside intro.
            Pattern pattern = Pattern.compile("//@(.*?)(:)");
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                span.setSpan(new ClickableColorSpan(() -> {}, ContextCompat.getColor(context, R.color.reply_at_color)),
                        matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            view.setText(span);
        } else {
            view.setText(entity.intro);
        }
    }

    /**
     * 添加回复视图
     */
    private void addReplyViews() {
        // Runs only when replys is non-empty and after llReplyList was cleared, so each bind
        // yields one 13sp black row per reply, formatted like the main content.
        for (final CommentEntity data : item.comment.replys) {
            TextView valueTextView = new TextView(context);
            // 设置TextView的Layout
            valueTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            valueTextView.setTextSize(13);
            valueTextView.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
            bindCommentText(valueTextView, data);
            llReplyList.addView(valueTextView);
        }
    }

    /**
     * 创建删除确认对话框
     */
    private void showDeleteDialog() {
        // Only builds the dialog; onViewClicked calls show(). Confirm reports the comment id and
        // position, cancel does nothing.
        deleteDialog = new ConfirmDialog(context);
        deleteDialog.setSureText("确定");
        deleteDialog.setContentText("是否删除这条评论?");
        deleteDialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onDelete(item.comment.id, position);
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Avatars use the default user icon as both placeholder and error image; both requests are
     * built once per holder and reused on every bind.
     */
    private void initImageLoaders() {
        ImageLoader.LoadOptions icOptions = new ImageLoader.LoadOptions();
        icOptions.placeholderRes = R.mipmap.ic_user_normal;
        icOptions.errorRes = R.mipmap.ic_user_normal;
        imageLoader = ImageLoader.buildBitmapRequest(context, icOptions);

        ImageLoader.LoadOptions bitmapOptions = new ImageLoader.LoadOptions();
        bitmapOptions.placeholderRes = R.drawable.bg_placeholder_large;
        bitmapRequest = ImageLoader.buildBitmapRequest(context, bitmapOptions);
    }

    /**
     * 初始化图片控件
     */
    private void initImageViews() {
        tvReply.setVisibility(replyVisible ? View.VISIBLE : View.GONE);
        // Two lengths make a 3x3 array; cells are looked up by id, row-major from iv_image_0 to
        // iv_image_8.
        imageGrid = (ScaleImageView[][]) Array.newInstance(ScaleImageView.class, 3, 3);
        imageGrid[0][0] = itemView.findViewById(R.id.iv_image_0);
        imageGrid[0][1] = itemView.findViewById(R.id.iv_image_1);
        imageGrid[0][2] = itemView.findViewById(R.id.iv_image_2);

        imageGrid[1][0] = itemView.findViewById(R.id.iv_image_3);
        imageGrid[1][1] = itemView.findViewById(R.id.iv_image_4);
        imageGrid[1][2] = itemView.findViewById(R.id.iv_image_5);

        imageGrid[2][0] = itemView.findViewById(R.id.iv_image_6);
        imageGrid[2][1] = itemView.findViewById(R.id.iv_image_7);
        imageGrid[2][2] = itemView.findViewById(R.id.iv_image_8);

        // 处理点击事件
        if (clickable) {
            // Reads item at tap time, so it opens details for the comment bound then, with the
            // comment, position and a fixed type in the extras.
            itemView.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("comment", item.comment);
                bundle.putInt("position", position);
                bundle.putInt("type", 5);
                ActivityNavigator.startActivityForResult((Activity) context, CommentDetailsActivity.class, bundle, 14);
            });
        }

        // 图片点击
        View.OnClickListener listener = view -> {
            // Shared by ivSingle and all nine cells. The preview gets every image URL of the
            // comment, converted by toPrimaryStaticUrl, and starts at the tapped view's tag; this
            // local position hides the field.
            if (!ListUtils.isNotEmpty(item.comment.images)) {
                return;
            }

            int position = (int) view.getTag(R.id.position);
            ArrayList<String> images = new ArrayList<>();
            for (ImageEntity image : item.comment.images) {
                images.add(StringUtils.toPrimaryStaticUrl(image.fileUrl));
            }

            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putStringArrayList("images", images);
            ActivityNavigator.startActivity((Activity) context, ImagePreviewActivity.class, bundle);
        };
        // These tags start as 0 for the single image and 0 to 8 row-major for the grid;
        // updateImageLayout rewrites grid tags per layout.
        ivSingle.setTag(R.id.position, 0);
        ivSingle.setOnClickListener(listener);

        int index = 0;
        for (ScaleImageView[] imageViews : imageGrid) {
            for (ImageView image : imageViews) {
                image.setTag(R.id.position, index++);
                image.setOnClickListener(listener);
            }
        }
    }

    /**
     * 更新图片展示的策略。根据图片的数组，增加显示的 ImageView。对于大图，显示策略比较生硬，图片个数大于6时，全部用3排显示
     */
    private void updateImageLayout() {
        if (!ListUtils.isNotEmpty(item.comment.images)) {
            llcImage.setVisibility(View.GONE);
            return;
        }

        // 4 张图片时按 2x2 显示
        if (item.comment.images.size() == 1) {      // 显示单个图片
            llcImage.setVisibility(View.VISIBLE);
            llc0.setVisibility(View.VISIBLE);
            ImageLoader.loadCroppedBitmapUrl(bitmapRequest, ivSingle, item.comment.images.get(0).fileUrl);
            llc1.setVisibility(View.GONE);
            llc2.setVisibility(View.GONE);
            llc3.setVisibility(View.GONE);
        } else if (item.comment.images.size() == 4) {
            llcImage.setVisibility(View.VISIBLE);
            llc0.setVisibility(View.GONE);
            llc1.setVisibility(View.VISIBLE);
            llc2.setVisibility(View.VISIBLE);
            llc3.setVisibility(View.GONE);
            imageGrid[0][0].setVisibility(View.VISIBLE);
            imageGrid[0][1].setVisibility(View.VISIBLE);
            imageGrid[0][2].setVisibility(View.INVISIBLE);
            imageGrid[1][0].setVisibility(View.VISIBLE);
            imageGrid[1][1].setVisibility(View.VISIBLE);
            imageGrid[1][0].setTag(R.id.position, 2);
            imageGrid[1][1].setTag(R.id.position, 3);
            imageGrid[1][2].setVisibility(View.INVISIBLE);
            ImageLoader.loadCroppedBitmapUrl(bitmapRequest, imageGrid[0][0], item.comment.images.get(0).fileUrl);
            ImageLoader.loadCroppedBitmapUrl(bitmapRequest, imageGrid[0][1], item.comment.images.get(1).fileUrl);
            ImageLoader.loadCroppedBitmapUrl(bitmapRequest, imageGrid[1][0], item.comment.images.get(2).fileUrl);
            ImageLoader.loadCroppedBitmapUrl(bitmapRequest, imageGrid[1][1], item.comment.images.get(3).fileUrl);
        } else {
            // Two or three images show one row, five or six two rows, seven or more all three. For
            // five, indices 0 to 4 load, cell [1][2] turns invisible and row three is gone. Past
            // nine only the first nine appear, though the preview receives all.
            llcImage.setVisibility(View.VISIBLE);
            llc0.setVisibility(View.GONE);
            llc1.setVisibility(View.VISIBLE);
            llc2.setVisibility(item.comment.images.size() > 3 ? View.VISIBLE : View.GONE);
            llc3.setVisibility(item.comment.images.size() > 6 ? View.VISIBLE : View.GONE);
            int imageIndex = 0;
            for (int row = 0; row < imageGrid.length; row++) {
                for (int col = 0; col < imageGrid.length; col++) {
                    // Retagging every cell undoes the 2x2 tags left by an earlier bind of this
                    // reused holder.
                    imageGrid[row][col].setTag(R.id.position, imageIndex);
                    if (imageIndex < item.comment.images.size()) {
                        imageGrid[row][col].setVisibility(View.VISIBLE);
                        ImageLoader.loadCroppedBitmapUrl(bitmapRequest, imageGrid[row][col], item.comment.images.get(imageIndex).fileUrl);
                    } else {
                        imageGrid[row][col].setVisibility(View.INVISIBLE);
                        ImageLoader.clearImage(context, imageGrid[row][col]);
                    }
                    imageIndex++;
                }
            }
        }
    }

    @Override
    public void bindData() {
        // With no item, the views keep whatever they showed before.
        if (item == null) {
            return;
        }

        tvReply.setVisibility(replyVisible ? View.VISIBLE : View.GONE);

        // 设置头像
        ImageLoader.loadCroppedBitmapUrl(imageLoader, ivIcon, item.comment.avatar);

        // 设置昵称
        tvNickName.setText(item.comment.userName);

        // 设置内容
        bindCommentText(tvContent, item.comment);

        // 设置点赞数
        LogUtils.log("VHQuestionnaireComment 刷新 position=" + position);
        // Exactly "0" shows the label "赞"; any other string, empty included, is shown as is.
        // Colour and icon then follow isPraise.
        tvLikeNum.setText("0".equals(item.comment.praisedNumber) ? "赞" : item.comment.praisedNumber);
        if (item.comment.isPraise) {
            tvLikeNum.setTextColor(ContextCompat.getColor(context, R.color.darkOrangeColor));
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_questionnaire_support, 0, 0, 0);
        } else {
            tvLikeNum.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_questionnaire_unsupport, 0, 0, 0);
        }

        // 设置发表时间
        tvTime.setText(item.comment.addTimes);

        // 设置是否可以删除
        tvDelete.setVisibility(item.comment.isCanDelete ? View.VISIBLE : View.GONE);

        if (showReplies) {
            // Old rows are removed first; otherwise replies would pile up across binds of the
            // reused holder.
            llReplyList.removeAllViews();
            // 处理回复的内容
            if (TextUtils.isEmpty(item.comment.replyCount) || item.comment.replyCount.equals("0")) {
                // An empty or "0" replyCount hides the reply section even if replys has entries.
                llReplyContent.setVisibility(View.GONE);
            } else {
                llReplyContent.setVisibility(View.VISIBLE);
                // 显示回复的详细内容
                if (ListUtils.isNotEmpty(item.comment.replys)) {
                    addReplyViews();
                }

                // The footer shows replyCount, which need not match the number of rows added
                // above.
                tvMoreReply.setText(String.format("共有%s条回复", item.comment.replyCount));
            }
        } else {
            llReplyContent.setVisibility(View.GONE);
        }

        // 设置发表时间
        tvTime.setText(item.comment.addTimes);

        // 更新图片的显示策略
        updateImageLayout();
    }

    /**
     * Praise requests the opposite of the current isPraise, the more-replies tap sends the whole
     * comment, and reply sends the id and position.
     */
    @OnClick({R.id.tv_like_num, R.id.tv_more_reply, R.id.tv_reply, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_like_num:  // 喜欢
                if (listener != null) {
                    listener.onPraise(item.comment.id, !item.comment.isPraise, position);
                }
                break;
            case R.id.tv_more_reply:    // 更多回复
                if (listener != null) {
                    listener.onItemClick(item.comment);
                }
                break;
            case R.id.tv_reply: // 发表回复
                if (listener != null) {
                    listener.onReply(item.comment.id, position);
                }
                break;
            case R.id.tv_delete:    // 删除本人发表的评论
                if (deleteDialog == null) {
                    showDeleteDialog();
                }
                deleteDialog.show();
                break;
        }
    }
}

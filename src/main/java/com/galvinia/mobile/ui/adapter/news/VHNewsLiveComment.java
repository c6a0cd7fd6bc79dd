/*
 * Renders one comment row in a live news list: avatar, nickname, text with an optional highlighted
 * "//@user:" quote, like count and state, time, a delete button, up to nine attached images and an
 * inline reply list. The constructor prepares two image requests and attaches the image and row
 * click handlers once. After that, bindData refreshes every view from item.comment each time the
 * holder is reused. Taps are forwarded to the hosting Context, cast to CommentActionListener,
 * along with the public position field. Images use one of three layouts chosen by how many there
 * are.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.galvinia.mobile.ui.activity.comment.CommentActionListener;
import com.galvinia.mobile.ui.activity.comment.CommentDetailsActivity;
import com.galvinia.mobile.ui.activity.news.ActivityNewsLive;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播评论列表项
 */
public class VHNewsLiveComment extends BaseViewHolder<ActivityNewsLive.LiveItem> {
    @BindView(R.id.ll_bg_card)
    LinearLayout llCard;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_reply_content)
    LinearLayout llReplyContent;
    @BindView(R.id.ll_reply_list)
    LinearLayoutCompat llReplyList;
    @BindView(R.id.tv_more_reply)
    TextView tvMoreReply;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.llc_image)
    LinearLayoutCompat llcImage;
    @BindView(R.id.llc_image_row0)
    LinearLayoutCompat llc0;
    @BindView(R.id.llc_image_row1)
    LinearLayoutCompat llc1;
    @BindView(R.id.llc_image_row2)
    LinearLayoutCompat llc2;
    @BindView(R.id.llc_image_row3)
    LinearLayoutCompat llc3;
    @BindView(R.id.iv_image)
    ScaleImageView ivSingle;

    /**
     * List index sent with praise, reply and delete callbacks and put in the details bundle; this
     * class never assigns it, so whoever binds the holder must set it before any tap.
     */
    public int position; //集合position
    /**
     * Nothing in this class changes this flag; when it is false, bindData hides the whole reply
     * block and adds no reply views.
     */
    private boolean showReplies = true; //列表不显示回复内容 false

    /**
     * A 3x3 grid filled row-major in initViews, so cell [i][j] shows image i*3+j; updateImages
     * treats row i as shown by container llc(i+1).
     */
    ScaleImageView[][] imageGrid;
    private CommentActionListener listener;
    private boolean replyEnabled;
    private boolean detailEnabled;

    /**
     * Request for attached images, with a large placeholder and no error image; avatars use
     * imageLoader instead, which has the user icon as both placeholder and error image.
     */
    private RequestBuilder<Bitmap> imageRequest;

    /**
     * Built on the first delete tap and reused for every later tap on this holder.
     */
    private ConfirmDialog deleteDialog;

    public VHNewsLiveComment(View itemView, Context context) {
        super(itemView, context);
        listener = (CommentActionListener) context;
        if (context instanceof CommentActionListener) {
            listener = (CommentActionListener)context;
        }
        // Both flags must be set before initViews, which reads them once to set reply button
        // visibility and decide whether tapping the row opens the details screen.
        this.replyEnabled = true;
        this.detailEnabled = true;
        initImageOptions();
        initViews();
    }


    private void bindContent(TextView textView, CommentEntity entity) {
        String type = entity.type;
        if (type == null) {
            textView.setText(entity.intro);
            return;
        }
        CommentType commentType = CommentType.getCommentType(Integer.valueOf(type));
        if (commentType == CommentType.DISCUSS || commentType == CommentType.REPLY) {
            String replyContent = String.format("%s//@%s:%s", entity.intro, entity.atUserName,
                    entity.atCommentIntro);
            SpannableString spannableString = new SpannableString(replyContent);
            // The lazy (.*?) ends each match at the first colon after "//@". The loop colors every
            // match, so a "//@x:" inside either intro is colored too.
            Pattern pattern = Pattern.compile("//@(.*?)(:)");
            Matcher matcher = pattern.matcher(replyContent);
            while (matcher.find()) {
                spannableString.setSpan(new ClickableColorSpan(() -> {

                }, ContextCompat.getColor(context, R.color.reply_at_color)), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableString);
        } else {
            textView.setText(entity.intro);
        }
    }

    /**
     * Adds one 13sp black TextView per reply under the views already there. bindData clears
     * llReplyList first, so a reused holder does not pile up replies.
     */
    private void addReplies() {
        for (CommentEntity entity : item.comment.replys) {
            TextView textView = new TextView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setTextSize(13);
            textView.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
            bindContent(textView, entity);
            llReplyList.addView(textView);
        }
    }

    /**
     * Only builds and configures the dialog; the caller shows it. onConfirm reads item and
     * position when the user confirms, so after a rebind it deletes the comment bound at that
     * moment.
     */
    private void showDeleteDialog() {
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
     * Two separate requests, so avatars and attached images get different placeholder and error
     * drawables.
     */
    private void initImageOptions() {
        ImageLoader.LoadOptions options = new ImageLoader.LoadOptions();
        options.placeholderRes = R.mipmap.ic_user_normal;
        options.errorRes = R.mipmap.ic_user_normal;
        this.imageLoader = ImageLoader.buildBitmapRequest(context, options);

        options = new ImageLoader.LoadOptions();
        options.placeholderRes = R.drawable.bg_placeholder_large;
        this.imageRequest =  ImageLoader.buildBitmapRequest(context, options);
    }

    /**
     * Runs once per holder. The listeners read item when tapped, not when they are created, so
     * they stay correct across rebinds. tvReply and ivSingle are dereferenced here, so the bound
     * fields must already be set when the constructor runs.
     */
    private void initViews() {
        tvReply.setVisibility(replyEnabled? View.VISIBLE: View.GONE);
        this.imageGrid = new ScaleImageView[3][3];
        imageGrid[0][0] = (ScaleImageView)itemView.findViewById(R.id.iv_image_0);
        imageGrid[0][1] = (ScaleImageView)itemView.findViewById(R.id.iv_image_1);
        imageGrid[0][2] = (ScaleImageView)itemView.findViewById(R.id.iv_image_2);
        imageGrid[1][0] = (ScaleImageView)itemView.findViewById(R.id.iv_image_3);
        imageGrid[1][1] = (ScaleImageView)itemView.findViewById(R.id.iv_image_4);
        imageGrid[1][2] = (ScaleImageView)itemView.findViewById(R.id.iv_image_5);
        imageGrid[2][0] = (ScaleImageView)itemView.findViewById(R.id.iv_image_6);
        imageGrid[2][1] = (ScaleImageView)itemView.findViewById(R.id.iv_image_7);
        imageGrid[2][2] = (ScaleImageView)itemView.findViewById(R.id.iv_image_8);

        if (detailEnabled) {
            itemView.setOnClickListener(v->{
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putSerializable("comment", item.comment);
                // Casts context to Activity, so a non-Activity context throws ClassCastException.
                // The details screen receives the position and the comment, and its result comes
                // back to the hosting activity under request code 14.
                ActivityNavigator.startActivityForResult((Activity) context, com.galvinia.mobile.ui.activity.comment.CommentDetailsActivity.class, bundle, 14);
            });
        }

        // Shared by ivSingle and all nine grid cells. The view's R.id.position tag chooses which
        // image the preview opens on, and the full list of converted URLs is always passed, even
        // beyond nine images.
        View.OnClickListener clickListener = v -> {
            if (!ListUtils.isNotEmpty(item.comment.images)) {
                return;
            }
            // This local shadows the field: it is the image index taken from the tapped view's
            // tag, not the list position.
            int position = (int)v.getTag(R.id.position);
            ArrayList<String> images = new ArrayList<>();
            for (ImageEntity entity : item.comment.images) {
                images.add(StringUtils.toPrimaryStaticUrl(entity.fileUrl));
            }
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putStringArrayList("images", images);
            ActivityNavigator.startActivity((Activity) context, ImagePreviewActivity.class, bundle);
        };
        // Default tags: ivSingle gets 0 and the grid cells get 0 to 8 in row-major order;
        // updateImages overwrites some of them.
        int index = 0;
        ivSingle.setTag(R.id.position, index);
        ivSingle.setOnClickListener(clickListener);
        for (ScaleImageView[] ivs : imageGrid) {
            for (ImageView iv : ivs) {
                iv.setTag(R.id.position, index);
                iv.setOnClickListener(clickListener);
                index ++;
            }
        }
    }

    /**
     * With no images the block is hidden. One image goes into ivSingle in llc0, and the grid is
     * left untouched. Four images form a 2x2 layout. Any other count fills cells row-major and
     * hides unused rows: for 5 images, llc1 and llc2 show (5 > 3), llc3 is hidden, cells 0 to 4
     * load and cells 5 to 8 are hidden and cleared. Past nine images only the first nine appear.
     */
    private void updateImages() {
        // 显示图片
        if (!ListUtils.isNotEmpty(item.comment.images)) {
            llcImage.setVisibility(View.GONE);
        } else {
            if (item.comment.images.size() == 1) {
                llcImage.setVisibility(View.VISIBLE);
                llc0.setVisibility(View.VISIBLE);
                ImageLoader.loadCroppedBitmapUrl(imageRequest, ivSingle, item.comment.images.get(0).fileUrl);
                llc1.setVisibility(View.GONE);
                llc2.setVisibility(View.GONE);
                llc3.setVisibility(View.GONE);
            } else {
                if (item.comment.images.size() == 4) {
                    llcImage.setVisibility(View.VISIBLE);
                    llc0.setVisibility(View.GONE);
                    llc1.setVisibility(View.VISIBLE);
                    llc2.setVisibility(View.VISIBLE);
                    llc3.setVisibility(View.GONE);

                    imageGrid[0][0].setVisibility(View.VISIBLE);
                    imageGrid[0][1].setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the empty third cell's space in the row, unlike GONE.
                    imageGrid[0][2].setVisibility(View.INVISIBLE);
                    imageGrid[1][0].setVisibility(View.VISIBLE);
                    imageGrid[1][1].setVisibility(View.VISIBLE);
                    imageGrid[1][2].setVisibility(View.INVISIBLE);

                    ImageLoader.loadCroppedBitmapUrl(imageRequest, imageGrid[0][0], item.comment.images.get(0).fileUrl);
                    ImageLoader.loadCroppedBitmapUrl(imageRequest, imageGrid[0][1], item.comment.images.get(1).fileUrl);
                    ImageLoader.loadCroppedBitmapUrl(imageRequest, imageGrid[1][0], item.comment.images.get(2).fileUrl);
                    ImageLoader.loadCroppedBitmapUrl(imageRequest, imageGrid[1][1], item.comment.images.get(3).fileUrl);
                    // Images 2 and 3 sit in cells whose default tags are 3 and 4, so they are
                    // retagged to make the preview open on the right image.
                    imageGrid[1][0].setTag(R.id.position, 2);
                    imageGrid[1][1].setTag(R.id.position, 3);

                } else {
                    // 多个图片
                    llcImage.setVisibility(View.VISIBLE);
                    llc0.setVisibility(View.GONE);
                    llc1.setVisibility(View.VISIBLE);
                    llc2.setVisibility(item.comment.images.size() > 3 ? View.VISIBLE : View.GONE);
                    llc3.setVisibility(item.comment.images.size() > 6 ? View.VISIBLE : View.GONE);
                    // The inner loop also uses imageGrid.length as the column count, which holds
                    // because the grid is 3x3.
                    int index = 0;
                    for (int i = 0; i < imageGrid.length; i++) {
                        for (int j = 0; j < imageGrid.length; j ++) {
                            // Resets every cell to its row-major index, undoing the four-image
                            // retagging if this holder showed four images before.
                            imageGrid[i][j].setTag(R.id.position, index);
                            if (index < item.comment.images.size()) {
                                imageGrid[i][j].setVisibility(View.VISIBLE);
                                ImageLoader.loadCroppedBitmapUrl(imageRequest, imageGrid[i][j], item.comment.images.get(index).fileUrl);
                            } else {
                                imageGrid[i][j].setVisibility(View.INVISIBLE);
                                // Clearing the hidden cells stops a reused holder from keeping a
                                // bitmap from an earlier comment.
                                ImageLoader.clearImage(context, imageGrid[i][j]);
                            }
                            index ++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early when item is null. Otherwise it rewrites every view, because a reused holder
     * still shows the previous comment's state.
     */
    @Override
    public void bindData() {
        if (item == null) {
            return;
        }
        tvReply.setVisibility(replyEnabled? View.VISIBLE: View.GONE);
        //头像
        ImageLoader.loadCroppedBitmapUrl(imageLoader, ivIcon, item.comment.avatar);
        //用户昵称
        tvNickName.setText(item.comment.userName);
        // 评论内容
        bindContent(tvContent, item.comment);
        LogUtils.log("VHNewsLiveComment 刷新 position=" + position);

        //点赞数
        tvLikeNum.setText("0".equals(item.comment.praisedNumber) ? "赞"
                : item.comment.praisedNumber);
        // isPraise picks both the text color and the left icon, so both must change together when
        // it flips.
        if (item.comment.isPraise) {
            tvLikeNum.setTextColor(ContextCompat.getColor(context, R.color.darkOrangeColor));
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_questionnaire_support, 0, 0, 0);
        } else {
            tvLikeNum.setTextColor(ContextCompat.getColor(context, R.color.darkGreyColor));
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_questionnaire_unsupport, 0, 0, 0);
        }
        //评论时间
        tvTime.setText(item.comment.addTimes);

        tvDelete.setVisibility(item.comment.isCanDelete? View.VISIBLE: View.GONE);

        //回复列表
        if (showReplies) { //需要显示回复列表 才进行添加操作
            // Cleared before the count check, so a hidden block holds no old replies. replyCount
            // is the server total and can be larger than replys, which holds only the replies
            // shown inline.
            llReplyList.removeAllViews();
            if (TextUtils.isEmpty(item.comment.replyCount) || item.comment.replyCount.equals("0")) {
                llReplyContent.setVisibility(View.GONE);
            } else {
                llReplyContent.setVisibility(View.VISIBLE);
                if (ListUtils.isNotEmpty(item.comment.replys)) {
                    addReplies();
                }
                tvMoreReply.setText(String.format("共有%s条回复", item.comment.replyCount));
            }
        } else {
            llReplyContent.setVisibility(View.GONE);
        }
        //评论时间
        tvTime.setText(item.comment.addTimes);

        updateImages();
    }

    /**
     * Praise sends the opposite of the current isPraise, so the listener gets the state being
     * requested. More-replies passes the whole comment, and delete asks for confirmation before
     * calling onDelete.
     */
    @OnClick({R.id.tv_like_num, R.id.tv_more_reply, R.id.tv_reply, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_like_num:// 赞
                if (listener != null) {
                    listener.onPraise(item.comment.id, !item.comment.isPraise, position);
                }
                break;
            case R.id.tv_more_reply: //查看更多评论
                if (listener != null) {
                    listener.onItemClick(item.comment);
                }
                break;
            case R.id.tv_reply: //回复
                if (listener != null) {
                    listener.onReply(item.comment.id, position);
                }
                break;
            case R.id.tv_delete:// 删除
                // The dialog is created once; later taps show the same instance.
                if (deleteDialog == null) {
                    showDeleteDialog();
                }
                deleteDialog.show();
                break;
            default:
                break;
        }
    }

}

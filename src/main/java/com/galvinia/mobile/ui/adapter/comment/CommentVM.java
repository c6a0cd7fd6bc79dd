/*
 * Renders one comment: avatar, name, content with any quoted "//@name:" part, like count, time,
 * delete and reply buttons, inline replies, and up to nine images. initViews runs once to set up
 * image requests, the 3x3 grid array and the click handlers. bindData then refills every view from
 * data on each bind, and calls bindImages last. Reply, delete, like and more-reply actions go to a
 * CommentActionListener only when the context implements it. The public position field is reported
 * back in those callbacks and to the detail screen.
 */
package com.galvinia.mobile.ui.adapter.comment;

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
import com.galvinia.mobile.comm.utils.LogUtils;
import com.galvinia.mobile.comm.utils.ListUtils;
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
import com.galvinia.mobile.ui.item.BaseItemView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentVM extends BaseItemView<CommentEntity> {
	@BindView(R.id.iv_icon)
	CircleImageView ivIcon;
	@BindView(R.id.iv_image)
	ScaleImageView ivSingle;
	@BindView(R.id.tv_nick_name)
	TextView tvNickName;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.tv_like_num)
	TextView tvLikeNum;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_more_reply)
	TextView tvMoreReply;
	@BindView(R.id.ll_reply_list)
	LinearLayoutCompat llReplyList;
	@BindView(R.id.ll_reply_content)
	LinearLayout llReplyContent;

	/**
	 * When false, bindData hides the whole reply section whatever replyCount says.
	 */
	private boolean showReplies = true;

	/**
	 * The caller sets this index. It is read at click time by the reply, delete, like and detail
	 * actions.
	 */
	public int position;

	@BindView(R.id.rl_tip)
	RelativeLayout rlTip;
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

	/**
	 * A 3x3 grid filled in initViews. Cell [i][j] is view iv_image_(3i+j) and carries the image
	 * index 3i+j as its position tag, except where bindImages retags cells for the four-image
	 * layout.
	 */
	ScaleImageView[][] imageViews;

	/**
	 * The dialog is created on the first delete tap and reused for later taps.
	 */
	private ConfirmDialog deleteDialog;
	private RequestBuilder<Bitmap> imageRequest;
	/**
	 * Null when the context does not implement CommentActionListener. Every callback is then
	 * skipped.
	 */
	private CommentActionListener listener;
	private boolean showReplyButton;
	private boolean enableDetail;

	public CommentVM(Context context, View itemView,boolean showReplyButton,boolean enableDetail) {
		super(context, itemView);
		if (context instanceof CommentActionListener) {
			listener = (CommentActionListener) context;
		}
		this.showReplyButton = showReplyButton;
		this.enableDetail = enableDetail;
	}

	public CommentVM(Context context, CommentEntity item,boolean showReplyButton,boolean enableDetail) {
		super(context, item);
		if (context instanceof CommentActionListener) {
			listener = (CommentActionListener) context;
		}
		this.showReplyButton = showReplyButton;
		this.enableDetail = enableDetail;
	}


	private void bindContent(final TextView textView, final CommentEntity item) {
		if(item.type == null){
			textView.setText(item.intro);
			return;
		}
		CommentType type = CommentType.getCommentType(Integer.valueOf(item.type));
		if (type != CommentType.DISCUSS && type != CommentType.REPLY) {
			textView.setText(item.intro);
		} else {
			// For example, intro "Nice", atUserName "A" and atCommentIntro "ok" give
			// "Nice//@A:ok", and the span covers "//@A:" at indexes 4 to 9. A null field is
			// formatted as the text "null".
			String content = String.format("%s//@%s:%s", item.intro, item.atUserName, item.atCommentIntro);
			SpannableString spannableString = new SpannableString(content);
			// highlights the "//@name:" part of the quoted comment
			final Pattern pattern = Pattern.compile("//@(.*?)(:)");
			Matcher matcher = pattern.matcher(content);
			while (matcher.find()) {
				int matchStart = matcher.start();
				int matchEnd = matcher.end();
				// The click action is empty, so the span only adds color.
				spannableString.setSpan(new ClickableColorSpan(() -> {
				}, ContextCompat.getColor(context, R.color.reply_at_color)), matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textView.setText(spannableString);
		}
	}


	/**
	 * This method only appends views. bindData clears llReplyList first, otherwise a reused view
	 * would stack duplicate replies on each bind.
	 */
	private void addReplyViews() {
		for (CommentEntity entity : data.replys) {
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
	 * The confirm callback reads data.id and position when it runs, so the reused dialog deletes
	 * whatever comment is bound at that moment.
	 */
	private void showDeleteDialog() {
		deleteDialog = new ConfirmDialog(context);
		deleteDialog.setSureText("确定");
		deleteDialog.setContentText("是否删除这条评论?");
		deleteDialog.setCallback(new ConfirmDialog.ConfirmCallback() {
			@Override
			public void onConfirm() {
				if (listener != null) {
					listener.onDelete(data.id, position);
				}
			}

			@Override
			public void cancel() {

			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_comment;
	}

	public void setShowReplies(boolean showReplies) {
		this.showReplies = showReplies;
	}

	@Override
	public void initViews() {
		ImageLoader.LoadOptions loadOptions = new ImageLoader.LoadOptions();
		loadOptions.placeholderRes = R.mipmap.ic_user_normal;
		loadOptions.errorRes = R.mipmap.ic_user_normal;
		// imageLoader is inherited. It serves avatar loads, and imageRequest serves the content
		// images.
		imageLoader = ImageLoader.buildBitmapRequest(context, loadOptions);

		ImageLoader.LoadOptions loadOptionsImage = new ImageLoader.LoadOptions();
		loadOptionsImage.placeholderRes = R.drawable.bg_placeholder_large;
		imageRequest = ImageLoader.buildBitmapRequest(context, loadOptionsImage);
		imageViews = new ScaleImageView[3][3];
		imageViews[0][0] = (ScaleImageView) getView().findViewById(R.id.iv_image_0);
		imageViews[0][1] = (ScaleImageView) getView().findViewById(R.id.iv_image_1);
		imageViews[0][2] = (ScaleImageView) getView().findViewById(R.id.iv_image_2);
		imageViews[1][0] = (ScaleImageView) getView().findViewById(R.id.iv_image_3);
		imageViews[1][1] = (ScaleImageView) getView().findViewById(R.id.iv_image_4);
		imageViews[1][2] = (ScaleImageView) getView().findViewById(R.id.iv_image_5);
		imageViews[2][0] = (ScaleImageView) getView().findViewById(R.id.iv_image_6);
		imageViews[2][1] = (ScaleImageView) getView().findViewById(R.id.iv_image_7);
		imageViews[2][2] = (ScaleImageView) getView().findViewById(R.id.iv_image_8);
		tvReply.setVisibility(showReplyButton?View.VISIBLE:View.GONE);
		if(enableDetail){
			getView().setOnClickListener(clicked->{
				Bundle bundle = new Bundle();
				bundle.putSerializable("comment",data);
				bundle.putInt("position",position);
				// The comment type is taken from the hosting activity's intent and defaults to 1
				// when it is absent.
				bundle.putInt("type", ((Activity) context).getIntent().getIntExtra("type", 1));
				// The detail page is started with request code 14 and gets the comment, this
				// view's position and the comment type of the screen showing it.
				ActivityNavigator.startActivityForResult((Activity) context, CommentDetailsActivity.class, bundle,14);
			});
		}
		// This single handler serves every image view. It reads the tapped view's position tag and
		// opens the preview with all images of the bound comment at that index.
		View.OnClickListener listener = clicked->{
			if(!ListUtils.isNotEmpty(data.images)){
				return;
			}
			// This local position is the image index from the tag, not the field of the same name.
			int position = (int) clicked.getTag(R.id.position);
			ArrayList<String> images = new ArrayList<>();
			for (ImageEntity entity:data.images) {
				images.add(StringUtils.toPrimaryStaticUrl(entity.fileUrl));
			}
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			bundle.putStringArrayList("images", images);
			ActivityNavigator.startActivity((Activity) context, ImagePreviewActivity.class, bundle);
		};
		// The single-image view always previews from index 0.
		ivSingle.setTag(R.id.position, 0);
		ivSingle.setOnClickListener(listener);

		// Grid cells are tagged 0 to 8 in row-major order, matching the order in which bindImages
		// loads them for counts other than four.
		int position = 0;
		for (ImageView[] row:imageViews) {
			for (ImageView view:row) {
				view.setTag(R.id.position, position++);
				view.setOnClickListener(listener);
			}
		}
	}

	@Override
	public void bindData() {
		if (data == null) {
			return;
		}

		tvReply.setVisibility(showReplyButton?View.VISIBLE:View.GONE);
		ImageLoader.loadCroppedBitmapUrl(imageLoader, ivIcon, data.avatar);
		tvNickName.setText(data.userName);
		bindContent(tvContent, data);
		// A praise count of exactly "0" shows the "赞" label instead of the number.
		tvLikeNum.setText("0".equals(data.praisedNumber)?"赞":data.praisedNumber);
		tvLikeNum.setSelected(data.isPraise);
		tvTime.setText(data.addTimes);
		tvDelete.setVisibility(data.isCanDelete ? View.VISIBLE : View.GONE);
		if(showReplies){
			llReplyList.removeAllViews();
			// The reply section is hidden when replyCount is null, empty or "0". With a positive
			// count, inline replies appear only if replys is non-empty, while the total line is
			// always shown.
			if(TextUtils.isEmpty(data.replyCount) || data.replyCount.equals("0")){
				llReplyContent.setVisibility(View.GONE);
			}else {
				llReplyContent.setVisibility(View.VISIBLE);
				if (ListUtils.isNotEmpty(data.replys)) {
					addReplyViews();
				}
				tvMoreReply.setText(String.format("共有%s条回复", data.replyCount));
			}
		}else {
			llReplyContent.setVisibility(View.GONE);
		}
		tvTime.setText(data.addTimes);

		// Images are bound last, and bindImages reads only data.
		bindImages();
	}

	private void bindImages() {
		// With one image only the llc0 row is shown, holding ivSingle. With four images, rows llc1
		// and llc2 show a 2x2 grid. Any other count fills the 3x3 grid in row order.
		if(!ListUtils.isNotEmpty(data.images)){
			llcImage.setVisibility(View.GONE);
		}else if(data.images.size() == 1){
			llcImage.setVisibility(View.VISIBLE);
			llc0.setVisibility(View.VISIBLE);
			LogUtils.log(data.images.get(0));
			ImageLoader.loadCroppedBitmapUrl(imageRequest, ivSingle, data.images.get(0).fileUrl);
			llc1.setVisibility(View.GONE);
			llc2.setVisibility(View.GONE);
			llc3.setVisibility(View.GONE);
		}else if(data.images.size() == 4){
			// four images are shown as a 2x2 grid
			llcImage.setVisibility(View.VISIBLE);
			llc0.setVisibility(View.GONE);
			llc1.setVisibility(View.VISIBLE);
			llc2.setVisibility(View.VISIBLE);
			llc3.setVisibility(View.GONE);
			imageViews[0][0].setVisibility(View.VISIBLE);
			imageViews[0][1].setVisibility(View.VISIBLE);
			// INVISIBLE keeps the third column's space, unlike GONE, so the two shown columns keep
			// the same widths they have in the full grid.
			imageViews[0][2].setVisibility(View.INVISIBLE);
			imageViews[1][0].setVisibility(View.VISIBLE);
			imageViews[1][1].setVisibility(View.VISIBLE);
			imageViews[1][2].setVisibility(View.INVISIBLE);
			ImageLoader.loadCroppedBitmapUrl(imageRequest, imageViews[0][0], data.images.get(0).fileUrl);
			ImageLoader.loadCroppedBitmapUrl(imageRequest, imageViews[0][1], data.images.get(1).fileUrl);
			ImageLoader.loadCroppedBitmapUrl(imageRequest, imageViews[1][0], data.images.get(2).fileUrl);
			ImageLoader.loadCroppedBitmapUrl(imageRequest, imageViews[1][1], data.images.get(3).fileUrl);
			// In this layout the second row holds images 2 and 3, so its cells are retagged to
			// open the preview at the right index.
			imageViews[1][0].setTag(R.id.position, 2);
			imageViews[1][1].setTag(R.id.position, 3);
		}else {
			llcImage.setVisibility(View.VISIBLE);
			llc0.setVisibility(View.GONE);
			llc1.setVisibility(View.VISIBLE);
			llc2.setVisibility(data.images.size()>3?View.VISIBLE:View.GONE);
			llc3.setVisibility(data.images.size()>6?View.VISIBLE:View.GONE);
			// The tags are restored to 3 and 4 because a view last bound with four images would
			// still carry 2 and 3.
			imageViews[1][0].setTag(R.id.position, 3);
			imageViews[1][1].setTag(R.id.position, 4);
			int count = 0;
			// The column loop also uses imageViews.length, which works only because the grid is
			// square. For example, with 5 images, cells 0 to 4 are shown and cells 5 to 8 are made
			// invisible and cleared, and images beyond the ninth are never shown.
			for (int i = 0; i < imageViews.length; i++) {
				for (int j = 0; j < imageViews.length; j++) {
					if (count < data.images.size()) {
						imageViews[i][j].setVisibility(View.VISIBLE);
						ImageLoader.loadCroppedBitmapUrl(imageRequest, imageViews[i][j], data.images.get(count).fileUrl);
					} else {
						imageViews[i][j].setVisibility(View.INVISIBLE);
						// The image is cleared so a reused cell does not keep a picture from an
						// earlier comment.
						ImageLoader.clearImage(context, imageViews[i][j]);
					}
					count++;
				}
			}
		}
	}

	@OnClick({R.id.tv_delete, R.id.tv_like_num, R.id.tv_more_reply,R.id.tv_reply})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_delete:
				// The dialog is built on the first tap only.
				if (deleteDialog == null) {
					showDeleteDialog();
				}
				deleteDialog.show();
				break;
			case R.id.tv_reply:
				if(listener!=null){
					listener.onReply(data.id,position);
				}
				break;
			case R.id.tv_like_num:
				// The like state flips locally before the listener is told. The count text is
				// rewritten from the unchanged praisedNumber, so only the selected state changes
				// here.
				view.setSelected(!view.isSelected());
				data.isPraise = view.isSelected();
				tvLikeNum.setText("0".equals(data.praisedNumber)?"赞":data.praisedNumber);
				if (listener != null) {
					listener.onPraise(data.id, view.isSelected(), position);
				}
				break;
			case R.id.tv_more_reply:
				if (listener != null) {
					listener.onItemClick(data);
				}
				break;
		}
	}
}

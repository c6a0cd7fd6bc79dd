/*
 * Header of the account settings list: it shows the avatar and lets the user pick a new one. The
 * constructor prepares a bitmap loader that shows the default avatar both while loading and on
 * error. bindData loads the bound string into the avatar, and a click opens the gallery in crop
 * mode.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import app.gallery.GalleryLauncher;
import com.cn.gallery.activity.GalleryActivity;
import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.image.ImageLoader;
import com.galvinia.mobile.comm.utils.DensityUtils;
import com.galvinia.mobile.ui.item.BaseItemView;

public class MineAccountSettingHeaderVM extends BaseItemView<String> {


	public MineAccountSettingHeaderVM(Context context) {
		super(context);
		ImageLoader.LoadOptions options = new ImageLoader.LoadOptions();
		options.placeholderRes = R.mipmap.ic_mine_user_normal;
		options.errorRes = R.mipmap.ic_mine_user_normal;
		imageLoader = ImageLoader.buildBitmapRequest(context,options);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_mine_account_setting_header;
	}

	@Override
	public void bindData() {
		ImageLoader.loadBitmapUrl(imageLoader,ivAvatar,data);
	}

	@BindView(R.id.iv_avatar)
	ImageView ivAvatar;

	@OnClick(R.id.iv_avatar)
	public void onViewClicked() {
		GalleryLauncher.Builder builder = new GalleryLauncher.Builder();
		// 75 dp is converted to pixels and used for both width and height, so the crop is square.
		// The gallery starts from the context cast to Activity with request code 6.
		int cropSizePX = DensityUtils.dp2px(context, 75);
		builder.setCropSize(cropSizePX, cropSizePX);
		GalleryLauncher launcher = builder.build();
		launcher.start((Activity) context, GalleryActivity.CropType.CROP,6);
	}

}

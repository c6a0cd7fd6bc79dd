/*
 * Lists the personal-center entries and turns a tap on a row into navigation. Each VH shows the
 * entry's name with its icon and a right arrow. For userType 1, a click sends a path to the
 * MineTabListener, chosen by row position from the recruit set when recruitMode is on and from the
 * personal set otherwise. Any other userType opens an Activity chosen by position. Positions come
 * from getLayoutPosition at click time, and unmatched positions do nothing.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.entity.mine.MineEntity;
import com.galvinia.mobile.ui.activity.comment.UserCommentManagerActivity;
import com.galvinia.mobile.ui.activity.mine.ActivityAbout;
import com.galvinia.mobile.ui.activity.mine.ActivityBooking;
import com.galvinia.mobile.ui.activity.mine.ActivityContribute;
import com.galvinia.mobile.ui.activity.mine.FavoriteActivity;
import com.galvinia.mobile.ui.activity.mine.MineTabListener;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class MineAdapter extends BaseListAdapter<MineEntity> {


	/**
	 * Receives the chosen path strings through onSearch.
	 */
	private MineTabListener navigator;

	/**
	 * Read on each click rather than at bind time, so a setRecruitMode call affects existing rows
	 * on their next tap.
	 */
	private boolean recruitMode;
	private int userType;

	public MineAdapter(List<MineEntity> items, Context context, int userType, MineTabListener navigator) {
		super(items, context);
		this.userType = userType;
		this.navigator = navigator;
	}

	@Override
	protected BaseViewHolder createViewHolder() {
		return new VH(inflater.inflate(R.layout.item_mine, null), context);
	}

	public void setRecruitMode(boolean recruitMode) {
		this.recruitMode = recruitMode;
	}

	public class VH extends BaseViewHolder<MineEntity> {

		public VH(View itemView, Context context) {
			super(itemView, context);
			itemView.setOnClickListener(v -> {
				if (userType == 1) {
					navigateMine();
				} else {
					openPage();
				}
			});
		}

		private void startActivity(Class<? extends Activity> cls) {
			ActivityNavigator.startActivity((Activity) context, cls);
		}

		private void navigateRecruit() {
			String path = "";
			// Positions 1 to 4 map to paths, so a tap on position 3 sends "/recruit/gongsi"; other
			// positions send nothing.
			switch (getLayoutPosition()) {
			case 1:
				path = "/recruit/jobManage/onlineJob";
				navigator.onSearch(path);
				break;
			case 2:
				path = "/recruit/recruitManage";
				navigator.onSearch(path);
				break;
			case 4:
				path = "/recruit/setAccount";
				navigator.onSearch(path);
				break;
			case 3:
				path = "/recruit/gongsi";
				navigator.onSearch(path);
				break;
			default:
				break;
			}
		}

		private void navigateMine() {
			if (recruitMode) {
				navigateRecruit();
				return;
			}
			String path = "";
			// Positions 1 to 5 each map to one path; for example, a tap on position 4 sends
			// "/my/jobSub".
			switch (getLayoutPosition()) {
			case 1:
				path = "/my/resumeEdit";
				navigator.onSearch(path);
				break;
			case 2:
				path = "/my/applyRecord";
				navigator.onSearch(path);
				break;
			case 3:
				path = "/my/collectJob";
				navigator.onSearch(path);
				break;
			case 4:
				path = "/my/jobSub";
				navigator.onSearch(path);
				break;
			case 5:
				path = "/my/setAccount/PrivacySet";
				navigator.onSearch(path);
				break;
			default:
				break;
			}
		}

		private void openPage() {
			// Stays null for positions outside 1 to 5, so nothing is opened.
			Class cls = null;
			switch (getLayoutPosition()) {
			case 1:
				cls = ActivityAbout.class;
				break;
			case 2:
				cls = FavoriteActivity.class;
				break;
			case 3:
				cls = ActivityBooking.class;
				break;
			case 4:
				cls = UserCommentManagerActivity.class;
				break;
			case 5:
				cls = ActivityContribute.class;
				break;
			default:
				break;
			}
			if (cls != null) {
				startActivity(cls);
			}
		}

		@BindView(R.id.tv_title)
		TextView tvTitle;

		@Override
		public void bindData() {
			super.bindData();
			tvTitle.setText(item.name);
			// The icon is found by name: item.icon is resolved as a mipmap resource in the app's
			// own package.
			Drawable drawable = ContextCompat.getDrawable(context, context.getResources().getIdentifier(item.icon, "mipmap", context.getPackageName()));
			drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());

			// Both drawables get intrinsic bounds because setCompoundDrawables draws them with the
			// bounds they already carry.
			Drawable arrow = ContextCompat.getDrawable(context, R.mipmap.ic_arrow_right);
			arrow.setBounds(0,0,arrow.getIntrinsicWidth(),arrow.getIntrinsicHeight());

			tvTitle.setCompoundDrawables(drawable,null,arrow,null);

		}
	}
}

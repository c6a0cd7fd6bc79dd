/*
 * Feeds a RecyclerView with account settings framed by a header row and a footer row. getItemCount
 * adds two rows, and getItemViewType and onBindViewHolder map each middle position p to list entry
 * p - 1. onCreateViewHolder picks the header view, the footer view, a section title holder or a
 * setting row holder by view type. A click on a setting row opens an editing screen with a Bundle
 * built from the entry and from whichever user info object the owner supplied through the setters.
 * That path expects the adapter's context to be an Activity.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.utils.ActivityNavigator;
import com.galvinia.mobile.comm.utils.ListUtils;
import com.galvinia.mobile.comm.utils.StringUtils;
import com.galvinia.mobile.entity.mine.CompleteUserInfoEntity;
import com.galvinia.mobile.entity.mine.MineAccountSettingEntity;
import com.galvinia.mobile.entity.mine.UserInfoEntity;
import com.galvinia.mobile.ui.activity.mine.ChangeNameActivity;
import com.galvinia.mobile.ui.activity.mine.SetCompanyInfoActivity;
import com.galvinia.mobile.ui.activity.user.BindAccountActivity;
import com.galvinia.mobile.ui.activity.user.IndustryActivity;
import com.galvinia.mobile.ui.activity.user.RoleCheckActivity;
import com.galvinia.mobile.ui.activity.user.UpdatePwdActivity;
import com.galvinia.mobile.ui.recycler.BaseListAdapter;
import com.galvinia.mobile.ui.recycler.BaseViewHolder;

import java.util.List;

public class MineAccountSettingAdapter extends BaseListAdapter<MineAccountSettingEntity> {

	/**
	 * Read by the industry, position and password rows when they build their Bundle; it may stay
	 * null.
	 */
	private UserInfoEntity userInfo;
	/**
	 * When set, its industry and position replace the userInfo values, because they are written to
	 * the Bundle under the same key afterwards.
	 */
	private CompleteUserInfoEntity completeUserInfo;
	/**
	 * Gates the check icon updates in bindData; while false, ivOk keeps the visibility it was
	 * inflated with.
	 */
	private boolean showCheck;
	/**
	 * Passed as isComplete to the industry and position screens.
	 */
	private boolean complete;

	public void setCompleteUserInfo(CompleteUserInfoEntity completeUserInfo) {
		this.completeUserInfo = completeUserInfo;
	}

	public void setUserInfo(UserInfoEntity userInfo) {
		this.userInfo = userInfo;
	}

	public MineAccountSettingAdapter(List<MineAccountSettingEntity> items, Context context) {
		super(items, context);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder<MineAccountSettingEntity> holder, int position) {
		// Header (0) and footer (2) carry no entry, so they skip binding; other rows get entry
		// position - 1 before bindData reads it.
		switch (getItemViewType(position)) {
		case 0:
		case 2:
			break;
		default:
			holder.item = getItems().get(position - 1);
			holder.bindData();
		}
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	@Override
	protected BaseViewHolder createViewHolder() {
		return null;
	}

	// one extra row each for the header and the footer
	@Override
	public int getItemCount() {
		return getItems().size() + 2;
	}

	// 0 = header, 2 = footer, 4 = section title, 3 = setting item
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else if (position == getItemCount() - 1) {
			return 2;
		} else if (getItems().get(position - 1).itemType == 0) {
			return 4;
		}
		return 3;
	}

	@Override
	public BaseViewHolder<MineAccountSettingEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
		case 0:
			// Header and footer holders wrap the adapter's existing header and footer views
			// instead of inflating new ones.
			return new BaseViewHolder<MineAccountSettingEntity>(header, context);
		case 2:
			return new BaseViewHolder<MineAccountSettingEntity>(footer, context);
		case 4:
			// Inflated without a parent, so the layout root's own layout parameters are not
			// applied.
			return new SectionVH(inflater.inflate(R.layout.item_mine_setting_section, null), context);
		case 3:
		default:
			// Type 3 and any unknown type fall through to a setting row.
			return new ItemVH(inflater.inflate(R.layout.item_mine_setting, null), context);

		}
	}

	/**
	 * Setting row that shows the entry's name and value and routes clicks by item.type to an
	 * editing screen.
	 */
	public class ItemVH extends BaseViewHolder<MineAccountSettingEntity> {

		@BindView(R.id.tv_left)
		TextView tvLeft;
		@BindView(R.id.tv_right)
		TextView tvRight;
		@BindView(R.id.iv_ok)
		ImageView ivOk;

		public ItemVH(View itemView, Context context) {
			super(itemView, context);
			// Created once with the holder and shared by every click on this row.
			Bundle bundle = new Bundle();
			itemView.setOnClickListener(v -> {
				// item is read at click time, so the click follows whatever entry was last bound
				// to this holder.
				switch (item.type) {
				case 0:
				case 4:
					bundle.putString("CHANGE_NAME", item.value);
					// Type 0 sends type 0 with request code 7, and type 4 sends type 1 with
					// request code 12.
					bundle.putInt("type", item.type != 0 ? 1 : 0);
					startActivity(ChangeNameActivity.class,
							item.type == 0 ? 7 : 12,
							bundle);
					break;
				case 1:
					bundle.putString("companyInfo", item.value);
					startActivity(SetCompanyInfoActivity.class, 8, bundle);
					break;
				case 2:
					// If both user info objects are set, the completeUserInfo value overwrites
					// this one. Its industry list is joined with commas, so two entries a and b
					// become "a,b".
					if (userInfo != null) {
						bundle.putString("industry", userInfo.identityIndustry);
					}
					if (completeUserInfo != null) {
						bundle.putString("industry", StringUtils.join(completeUserInfo.industry, ","));
					}
					bundle.putBoolean("isComplete", complete);
					bundle.putBoolean("isLead", false);
					startActivity(IndustryActivity.class, 9, bundle);
					break;
				case 3:
					if (userInfo != null) {
						bundle.putString("position", userInfo.identityPosition);
					}
					if (completeUserInfo != null) {
						bundle.putString("position", completeUserInfo.position);
					}

					bundle.putBoolean("isComplete", complete);
					bundle.putBoolean("isLead", false);
					startActivity(RoleCheckActivity.class, 10, bundle);
					break;
				case 5:
					// Started without a request code, unlike the other cases, which go through
					// startActivityForResult.
					ActivityNavigator.startActivity((Activity) context, BindAccountActivity.class);
					break;
				case 6:
					// True when no user info is set or the user has no password; false only for a
					// known user who has one.
					bundle.putBoolean("isSetPwd", userInfo == null || !userInfo.hasPassword);
					startActivity(UpdatePwdActivity.class, -1, bundle);
					break;

				default:
					break;
				}
			});
		}

		/**
		 * Casts context to Activity, so the holder must be built with an Activity context or the
		 * cast throws ClassCastException.
		 */
		private void startActivity(Class<? extends Activity> cls, int requestCode, Bundle bundle) {
			ActivityNavigator.startActivityForResult((Activity) context, cls, bundle, requestCode);
		}

		@Override
		public void bindData() {

			tvLeft.setText(item.name);
			Drawable drawable;
			// setCompoundDrawables draws with the bounds the drawable already has, so the arrow
			// gets its intrinsic size first; non-clickable rows drop it.
			if (item.isCanClick) {
				drawable = ContextCompat.getDrawable(context, R.mipmap.ic_arrow_right);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				tvRight.setCompoundDrawables(null, null, drawable, null);
			} else {
				tvRight.setCompoundDrawables(null, null, null, null);
			}

			// An empty value clears the text, so a recycled row does not keep the previous entry's
			// value.
			if (ListUtils.isNotEmpty(item.value)) {
				tvRight.setText(item.value);
				if (showCheck) {
					ivOk.setVisibility(View.VISIBLE);
				}
			} else {
				if (showCheck) {
					ivOk.setVisibility(View.GONE);
				}
				tvRight.setText("");
			}

		}

	}

	/**
	 * Section title row; it shows only the entry's name.
	 */
	public class SectionVH extends BaseViewHolder<MineAccountSettingEntity> {

		public SectionVH(View itemView, Context context) {
			super(itemView, context);
		}

		@BindView(R.id.tv_section)
		TextView tvSection;

		@Override
		public void bindData() {
			tvSection.setText(item.name);
		}

	}

}

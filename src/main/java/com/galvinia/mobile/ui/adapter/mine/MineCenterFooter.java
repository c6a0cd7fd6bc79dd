/*
 * Footer of the personal center: one text button that asks the listener to switch tabs. Its look
 * is set from outside. setCenterText changes only the label, while setCenterMode sets the label,
 * trailing icon, background and text colour together.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.activity.mine.MineTabListener;
import com.galvinia.mobile.ui.item.BaseItemView;

public class MineCenterFooter extends BaseItemView {

	@BindView(R.id.tv)
	TextView tv;

	private MineTabListener listener;

	public MineCenterFooter(Context context, MineTabListener listener) {
		super(context);
		this.listener = listener;
	}

	@OnClick(R.id.tv)
	public void onViewClicked() {
		// Uses the listener given to the constructor as it is.
		listener.toggleTab();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_mine_footer_view;
	}

	@Override
	public void bindData() {

	}

	public void setCenterText(boolean isCompany){
		// true selects the job_company_center label, and false selects job_center.
		tv.setText(isCompany ? context.getResources().getString(R.string.job_company_center) : context.getResources().getString(R.string.job_center));
	}

	public void setCenterMode(int mode) {
		// Mode 1 gives the mine_center label, the ic_to_mine_center icon, a colorPrimary
		// background and blackColor text. Any other mode gives the job_center label, the
		// ic_to_job_center icon, a black background and white text.
		tv.setText(context.getResources().getString(mode == 1 ?
				R.string.mine_center : R.string.job_center));
		Drawable drawable = ContextCompat.getDrawable(context, mode == 1 ? R.mipmap.ic_to_mine_center : R.mipmap.ic_to_job_center);
		// The bounds must be set before setCompoundDrawables, which draws with the bounds it
		// receives.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		tv.setBackgroundColor(mode == 1 ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.BLACK);
		tv.setTextColor(mode == 1 ? ContextCompat.getColor(context, R.color.blackColor) : Color.WHITE);
		tv.setCompoundDrawables(null, null, drawable, null);
	}
}

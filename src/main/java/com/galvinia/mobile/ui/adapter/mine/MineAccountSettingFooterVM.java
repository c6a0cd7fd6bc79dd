/*
 * Footer of the account settings list: a logout button whose clicks reach the hosting screen. The
 * listener is taken from the context only when that context implements LogoutListener; otherwise
 * clicks do nothing.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.content.Context;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.activity.mine.LogoutListener;
import com.galvinia.mobile.ui.item.BaseItemView;

public class MineAccountSettingFooterVM extends BaseItemView {

	private LogoutListener listener;
	@BindView(R.id.btn_login_out)
	Button btnLoginOut;

	public MineAccountSettingFooterVM(Context context) {
		super(context);
		if (context instanceof LogoutListener) {
			listener = ((LogoutListener) context);
		}
	}

	@OnClick(R.id.btn_login_out)
	public void onViewClicked() {
		if (listener != null) {
			listener.loginOut();
		}
	}

	public void setButtonText(String s) {
		btnLoginOut.setText(s);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_mine_setting_footer;
	}

	@Override
	public void bindData() {
	}
}

/*
 * Binds the logout button to MineAccountSettingFooterVM and forwards its clicks to onViewClicked
 * through ButterKnife's debouncing listener, which drops rapid repeat clicks. The view is kept so
 * that unbind can detach the listener as well as null the field. A second unbind throws.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class MineAccountSettingFooterVM_ViewBinding implements Unbinder {
  private MineAccountSettingFooterVM target;

  private View btnLoginOutView;

  public MineAccountSettingFooterVM_ViewBinding(MineAccountSettingFooterVM target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
    btnLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineAccountSettingFooterVM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginOut = null;

    // Detaching the listener stops a late click from reaching the released target.
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
  }
}

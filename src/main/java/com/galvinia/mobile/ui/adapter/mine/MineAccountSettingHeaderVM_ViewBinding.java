/*
 * Binds the avatar image to MineAccountSettingHeaderVM and sends its clicks to onViewClicked
 * through ButterKnife's debouncing listener, which filters rapid repeat taps. unbind nulls the
 * field, removes the click listener and throws if called a second time.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class MineAccountSettingHeaderVM_ViewBinding implements Unbinder {
  private MineAccountSettingHeaderVM target;

  private View ivAvatarView;

  public MineAccountSettingHeaderVM_ViewBinding(MineAccountSettingHeaderVM target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method when the layout has no such id.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineAccountSettingHeaderVM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;

    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
  }
}

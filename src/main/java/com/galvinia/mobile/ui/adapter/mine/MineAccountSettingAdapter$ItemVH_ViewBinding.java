/*
 * Connects a setting row holder to its views. The constructor looks up the left text, right text
 * and check icon inside the row view and stores them on the holder, and unbind releases them.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class MineAccountSettingAdapter$ItemVH_ViewBinding implements Unbinder {
  private MineAccountSettingAdapter.ItemVH target;

  public MineAccountSettingAdapter$ItemVH_ViewBinding(MineAccountSettingAdapter.ItemVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineAccountSettingAdapter.ItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
    target.ivOk = null;
  }
}

/*
 * Connects a section title holder to its single text view when the holder is constructed, and
 * clears that field on unbind. unbind empties target first, so a second call throws.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class MineAccountSettingAdapter$SectionVH_ViewBinding implements Unbinder {
  private MineAccountSettingAdapter.SectionVH target;

  public MineAccountSettingAdapter$SectionVH_ViewBinding(MineAccountSettingAdapter.SectionVH target,
      View source) {
    this.target = target;

    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAccountSettingAdapter.SectionVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSection = null;
  }
}

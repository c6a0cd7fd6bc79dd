/*
 * Connects the seven text and image views of ActivityNewsCategoryInfo to the views found under the
 * given source view, and clears those fields again in unbind. Only fields are set here. No click
 * listeners are attached.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityNewsCategoryInfo_ViewBinding implements Unbinder {
  private ActivityNewsCategoryInfo target;

  public ActivityNewsCategoryInfo_ViewBinding(ActivityNewsCategoryInfo target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or has
    // the wrong view type, so the layout must contain all seven ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameWC = Utils.findRequiredViewAsType(source, R.id.tv_name_wc, "field 'tvNameWC'", TextView.class);
    target.tvAccountWC = Utils.findRequiredViewAsType(source, R.id.tv_account_wc, "field 'tvAccountWC'", TextView.class);
    target.tvAccountWCOwner = Utils.findRequiredViewAsType(source, R.id.tv_account_wc_owner, "field 'tvAccountWCOwner'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivCode77 = Utils.findRequiredViewAsType(source, R.id.iv_code_77, "field 'ivCode77'", ImageView.class);
    target.ivCodeWC = Utils.findRequiredViewAsType(source, R.id.iv_code_wc, "field 'ivCodeWC'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityNewsCategoryInfo target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNameWC = null;
    target.tvAccountWC = null;
    target.tvAccountWCOwner = null;
    target.tvPhone = null;
    target.ivCode77 = null;
    target.ivCodeWC = null;
  }
}

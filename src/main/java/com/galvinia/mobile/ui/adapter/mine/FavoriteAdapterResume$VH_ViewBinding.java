/*
 * Finds the seven views of the favorite job row in the source view and stores them in the holder's
 * fields, and clears those fields in unbind. Construction fails if the layout lacks any of these
 * ids or one has another view type.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class FavoriteAdapterResume$VH_ViewBinding implements Unbinder {
  private FavoriteAdapterResume.VH target;

  /**
   * The holder's click setup reads btnCheck and tvStatus, so these assignments must finish before
   * that code runs.
   */
  public FavoriteAdapterResume$VH_ViewBinding(FavoriteAdapterResume.VH target, View source) {
    this.target = target;

    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", ImageButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteAdapterResume.VH target = this.target;
    // Once target is null a repeated unbind throws IllegalStateException instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheck = null;
    target.tvName = null;
    target.tvSalary = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.iv = null;
    target.tvStatus = null;
  }
}

/*
 * Binds a company-suggestion row holder's name text view by id. unbind clears the holder's
 * reference and throws IllegalStateException if it is called a second time.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityResumeMinePrivateCompany$MyAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ActivityResumeMinePrivateCompany.MyAdapter.VH target;

  public ActivityResumeMinePrivateCompany$MyAdapter$VH_ViewBinding(
      ActivityResumeMinePrivateCompany.MyAdapter.VH target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityResumeMinePrivateCompany.MyAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}

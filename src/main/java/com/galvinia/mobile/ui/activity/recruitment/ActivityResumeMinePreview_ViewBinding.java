/*
 * Binds the activity's linearLayoutCompat field to the llc_container view and clears the field on
 * unbind. unbind may run only once: a second call throws because target is already null.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityResumeMinePreview_ViewBinding implements Unbinder {
  private ActivityResumeMinePreview target;

  public ActivityResumeMinePreview_ViewBinding(ActivityResumeMinePreview target, View source) {
    this.target = target;

    // Throws if the layout has no llc_container or that view is not a LinearLayoutCompat.
    target.linearLayoutCompat = Utils.findRequiredViewAsType(source, R.id.llc_container, "field 'linearLayoutCompat'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    ActivityResumeMinePreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


		target.linearLayoutCompat = null;
  }
}

/*
 * Looks up the image, title and date views of a LiveNewsVH row and assigns them to its fields. A
 * missing id makes the lookup throw. unbind nulls the fields and throws IllegalStateException if
 * called a second time.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class LiveNewsVH_ViewBinding implements Unbinder {
  private LiveNewsVH target;

  public LiveNewsVH_ViewBinding(LiveNewsVH target, View source) {
    this.target = target;

    // The description string appears in the exception thrown when the id is missing or the view
    // has another type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveNewsVH target = this.target;
    // target is nulled on the first unbind, so a repeat call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tvDate = null;
  }
}

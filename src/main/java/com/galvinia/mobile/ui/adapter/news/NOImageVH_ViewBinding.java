/*
 * Looks up the title, category and time views of a NOImageVH row and assigns them to its fields. A
 * missing id makes the lookup throw. unbind nulls the fields and throws IllegalStateException if
 * called a second time.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class NOImageVH_ViewBinding implements Unbinder {
  private NOImageVH target;

  public NOImageVH_ViewBinding(NOImageVH target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view is a TextView.
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsType = Utils.findRequiredViewAsType(source, R.id.tv_news_type, "field 'tvNewsType'", TextView.class);
    target.tvNewsTotal = Utils.findRequiredViewAsType(source, R.id.tv_news_total, "field 'tvNewsTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    NOImageVH target = this.target;
    // target is nulled on the first unbind, so a repeat call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.tvNewsType = null;
    target.tvNewsTotal = null;
  }
}

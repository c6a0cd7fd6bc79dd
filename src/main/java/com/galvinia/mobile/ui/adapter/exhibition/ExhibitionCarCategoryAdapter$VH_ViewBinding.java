/*
 * Binds the name, count and content views of an ExhibitionCarCategoryAdapter VH holder and clears
 * them on unbind.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ExhibitionCarCategoryAdapter$VH_ViewBinding implements Unbinder {
  private ExhibitionCarCategoryAdapter.VH target;

  public ExhibitionCarCategoryAdapter$VH_ViewBinding(ExhibitionCarCategoryAdapter.VH target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // ll_content is looked up as a RelativeLayout despite the field name, so the layout must
    // declare it as one.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExhibitionCarCategoryAdapter.VH target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCount = null;
    target.llContent = null;
  }
}

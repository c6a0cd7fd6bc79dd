/*
 * Binds the description text view of an ItemExhibitionDetailIntroduction and sends taps on the
 * expand row to onClickExpand. unbind() reverses both steps and throws if it is called a second
 * time.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ItemExhibitionDetailIntroduction_ViewBinding implements Unbinder {
  private ItemExhibitionDetailIntroduction target;

  private View llExpandView;

  public ItemExhibitionDetailIntroduction_ViewBinding(ItemExhibitionDetailIntroduction target,
      View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The expand row has no field of its own. Only the click handler uses it, so its view is kept
    // in llExpandView for unbind().
    view = Utils.findRequiredView(source, R.id.ll_expand, "method 'onClickExpand'");
    llExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExpand(v);
      }
    });
  }

  @Override
  public void unbind() {
    ItemExhibitionDetailIntroduction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;

    // Detaching the listener releases the target it captured, and the nulled reference keeps the
    // view from being held here.
    llExpandView.setOnClickListener(null);
    llExpandView = null;
  }
}

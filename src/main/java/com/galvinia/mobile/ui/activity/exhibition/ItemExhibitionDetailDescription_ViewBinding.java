/*
 * Binds the description item's text view and button, and sends button taps to onClickWebside
 * through a debouncing listener. unbind nulls both fields, detaches the listener, and throws if it
 * has already run.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ItemExhibitionDetailDescription_ViewBinding implements Unbinder {
  private ItemExhibitionDetailDescription target;

  private View viewBtn;

  public ItemExhibitionDetailDescription_ViewBinding(
      final ItemExhibitionDetailDescription target, View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The button is both a field and a click target. It is fetched as a plain View for the
    // listener, then cast to Button for the field, and a wrong type fails in castView with the
    // field name.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClickWebside'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWebside(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemExhibitionDetailDescription target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.btn = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}

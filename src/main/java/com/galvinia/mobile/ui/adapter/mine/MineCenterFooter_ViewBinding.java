/*
 * Binds the footer's text view to MineCenterFooter and forwards its clicks to onViewClicked
 * through ButterKnife's debouncing listener, which drops rapid repeat clicks. unbind nulls the
 * field, detaches the listener and throws if called twice.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class MineCenterFooter_ViewBinding implements Unbinder {
  private MineCenterFooter target;

  private View tvView;

  public MineCenterFooter_ViewBinding(MineCenterFooter target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineCenterFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;

    tvView.setOnClickListener(null);
    tvView = null;
  }
}

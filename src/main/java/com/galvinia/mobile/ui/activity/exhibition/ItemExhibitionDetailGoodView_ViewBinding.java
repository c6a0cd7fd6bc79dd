/*
 * Wires the views of an ItemExhibitionDetailGoodView to its fields through ButterKnife's Utils
 * lookups, and sends taps on the more view to the target's OnClickMore. The constructor must run
 * against the inflated source view, because each lookup is required and throws if its id is absent
 * or has the wrong type. unbind() clears the same fields and detaches the listener, and it may run
 * only once per binding.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ItemExhibitionDetailGoodView_ViewBinding implements Unbinder {
  private ItemExhibitionDetailGoodView target;

  /**
   * Kept so that unbind() can detach the listener set on the more view. The target's own
   * goodViewMore field is cleared separately.
   */
  private View goodViewMoreView;

  public ItemExhibitionDetailGoodView_ViewBinding(ItemExhibitionDetailGoodView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description string names
    // both uses, so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.good_view_more, "field 'goodViewMore' and method 'OnClickMore'");
    target.goodViewMore = Utils.castView(view, R.id.good_view_more, "field 'goodViewMore'", TextView.class);
    goodViewMoreView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMore(v);
        // OnClickMore never returns normally
        throw null;
      }
    });
    // The six grid images and the four long images are bound the same way. Each must exist in the
    // layout with a matching ImageView type, or the constructor throws.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.good_view_iv1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.good_view_iv2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.good_view_iv3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.good_view_iv4, "field 'imageView4'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.good_view_iv5, "field 'imageView5'", ImageView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.good_view_iv6, "field 'imageView6'", ImageView.class);
    target.longIv = Utils.findRequiredViewAsType(source, R.id.good_view_long_iv, "field 'longIv'", ImageView.class);
    target.longIv1 = Utils.findRequiredViewAsType(source, R.id.good_view_long_iv1, "field 'longIv1'", ImageView.class);
    target.longIv2 = Utils.findRequiredViewAsType(source, R.id.good_view_long_iv2, "field 'longIv2'", ImageView.class);
    target.longIv3 = Utils.findRequiredViewAsType(source, R.id.good_view_long_iv3, "field 'longIv3'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemExhibitionDetailGoodView target = this.target;
    // this.target is cleared before anything else, so a second unbind finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodViewMore = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.longIv = null;
    target.longIv1 = null;
    target.longIv2 = null;
    target.longIv3 = null;

    // Removing the listener drops the anonymous class's captured reference to the target.
    goodViewMoreView.setOnClickListener(null);
    goodViewMoreView = null;
  }
}

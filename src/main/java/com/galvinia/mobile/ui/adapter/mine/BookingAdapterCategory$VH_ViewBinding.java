/*
 * Connects BookingAdapterCategory.VH to its row layout by finding two ImageViews and three
 * TextViews by id and storing them in the holder, then clears all five on unbind. The field
 * tvTitlSub is bound to the tv_title_sub view.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class BookingAdapterCategory$VH_ViewBinding implements Unbinder {
  private BookingAdapterCategory.VH target;

  public BookingAdapterCategory$VH_ViewBinding(BookingAdapterCategory.VH target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitlSub = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tvTitlSub'", TextView.class);
    target.tvBooking = Utils.findRequiredViewAsType(source, R.id.tv_booking, "field 'tvBooking'", TextView.class);
    target.ivBooking = Utils.findRequiredViewAsType(source, R.id.iv_booking, "field 'ivBooking'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookingAdapterCategory.VH target = this.target;
    // A repeated unbind throws, because the first call set target to null, so each view field is
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tvTitlSub = null;
    target.tvBooking = null;
    target.ivBooking = null;
  }
}

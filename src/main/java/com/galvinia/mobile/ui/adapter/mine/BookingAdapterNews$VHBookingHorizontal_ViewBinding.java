/*
 * Binds the header row, round avatar, name and date views of a horizontal booking row onto its
 * holder, after the parent binding's constructor has handled the inherited horizontal news fields.
 * unbind clears these four references first and then calls the parent's unbind, so teardown runs
 * in the opposite order to setup.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.adapter.news.NewsHorizontalVH_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookingAdapterNews$VHBookingHorizontal_ViewBinding extends NewsHorizontalVH_ViewBinding {
  private BookingAdapterNews.VHBookingHorizontal target;

  public BookingAdapterNews$VHBookingHorizontal_ViewBinding(BookingAdapterNews.VHBookingHorizontal target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row view or is not of the
    // requested type, so the horizontal booking layout must define all four ids.
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingAdapterNews.VHBookingHorizontal target = this.target;
    // Target is set to null on the first call, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvDate = null;

    super.unbind();
  }
}

/*
 * Looks up and assigns the ten VHBidPro view fields from a source view when constructed, and
 * clears them again in unbind. It holds the target only between those two calls.
 */
package com.galvinia.mobile.ui.adapter.bid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHBidPro_ViewBinding implements Unbinder {
  private VHBidPro target;

  public VHBidPro_ViewBinding(VHBidPro target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at construction if an id is missing or the view has another
    // type, so the layout must contain all ten views.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.ll, "field 'cardView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source,R.id.tv_date,"field 'tvDate'",TextView.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_data_start, "field 'tvDateStart'", TextView.class);
    target.tvDateFinish = Utils.findRequiredViewAsType(source, R.id.tv_date_finish, "field 'tvDateFinish'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivImportant = Utils.findRequiredViewAsType(source, R.id.iv_important, "field 'ivImportant'", ImageView.class);
    target.ivImportantHelp = Utils.findRequiredViewAsType(source, R.id.iv_important_help, "field 'ivImportantHelp'", ImageView.class);
  }

  @Override
  public void unbind() {
    VHBidPro target = this.target;
    // A second unbind throws because target was already set to null. Each binding object can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.tvDateStart = null;
    target.tvDateFinish = null;
    target.tvStatus = null;
    target.ivImportant = null;
    target.ivImportantHelp = null;
  }
}

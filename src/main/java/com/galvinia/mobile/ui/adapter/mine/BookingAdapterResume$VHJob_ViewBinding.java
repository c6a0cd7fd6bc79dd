/*
 * Binds the seven view fields of a VHJob row holder to children of the row view by id and nulls
 * them again on unbind. Each lookup throws when the id is missing or the view has another type.
 * Once unbind has cleared the target, a second call throws IllegalStateException.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class BookingAdapterResume$VHJob_ViewBinding implements Unbinder {
  private BookingAdapterResume.VHJob target;

  public BookingAdapterResume$VHJob_ViewBinding(BookingAdapterResume.VHJob target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookingAdapterResume.VHJob target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvType = null;
    target.tvName = null;
    target.tvSalary = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.tvAddress = null;
    target.iv = null;
  }
}

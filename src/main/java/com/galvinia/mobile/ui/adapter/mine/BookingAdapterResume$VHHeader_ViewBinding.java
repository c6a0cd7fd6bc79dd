/*
 * Binds each view field of a VHHeader holder to the child of the source view with the matching id,
 * and clears those fields again on unbind. The constructor looks up all thirteen views through
 * Utils.findRequiredViewAsType, which throws, naming the field, when an id is absent or the view
 * has another type. The holder's fields are usable only after this constructor has run, and unbind
 * may run only once per binding.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.SwitchButton;

public class BookingAdapterResume$VHHeader_ViewBinding implements Unbinder {
  private BookingAdapterResume.VHHeader target;

  public BookingAdapterResume$VHHeader_ViewBinding(BookingAdapterResume.VHHeader target,
      View source) {
    this.target = target;

    // Lookups run in declaration order, so a missing id stops at that field and leaves the later
    // fields unset.
    target.sb = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'sb'", SwitchButton.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day_5, "field 'tvDay5'", TextView.class);
    target.tvDay10 = Utils.findRequiredViewAsType(source, R.id.tv_day_10, "field 'tvDay10'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingAdapterResume.VHHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above instead of
    // silently nulling again.
    this.target = null;

    target.sb = null;
    target.etTitle = null;
    target.etEmail = null;
    target.tvDay5 = null;
    target.tvDay10 = null;
    target.tvType = null;
    target.tvIndustry = null;
    target.tvLocation = null;
    target.tvDate = null;
    target.tvSize = null;
    target.tvSalary = null;
    target.tvWork = null;
    target.tvEducation = null;
  }
}

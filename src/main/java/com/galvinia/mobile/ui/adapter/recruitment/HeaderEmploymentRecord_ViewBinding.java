/*
 * Connects HeaderEmploymentRecord to its inflated layout. The constructor finds the three label
 * views in the source view, casts each one to TextView, stores it in the header's field, and
 * installs a debouncing listener that forwards clicks to the matching onClick method. It keeps its
 * own references to the clicked views so that unbind can detach their listeners later.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class HeaderEmploymentRecord_ViewBinding implements Unbinder {
  private HeaderEmploymentRecord target;

  private View viewTvAll;

  private View viewTvPerson;

  private View viewTvCompany;

  public HeaderEmploymentRecord_ViewBinding(final HeaderEmploymentRecord target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickAll'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    // A DebouncingOnClickListener ignores a click that follows another too closely, so rapid taps
    // do not send duplicate broadcasts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onClickPerson'");
    target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
    viewTvPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPerson(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClickCompany'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    viewTvCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompany(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderEmploymentRecord target = this.target;
    // A second unbind fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so the guard above also trips if a later step throws
    // part way through.
    this.target = null;

    target.tvAll = null;
    target.tvPerson = null;
    target.tvCompany = null;

    // The listeners are detached so the views no longer hold the anonymous classes, which capture
    // the header.
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvPerson.setOnClickListener(null);
    viewTvPerson = null;
    viewTvCompany.setOnClickListener(null);
    viewTvCompany = null;
  }
}

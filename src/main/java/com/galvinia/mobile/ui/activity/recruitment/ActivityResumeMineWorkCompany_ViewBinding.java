/*
 * Binds a form layout to its activity: the constructor finds seven input and text views by
 * resource id and stores them on the target, then finds seven clickable views and gives each a
 * listener that forwards to one of the target's onClick handlers. Two of those clickable views are
 * also stored as the target's tvSave and tvDelete fields. Every clickable view is also kept in a
 * private field, because unbind() needs it to detach the listener. unbind() may run only once;
 * after it the target's fields are null and clicks no longer reach the target.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityResumeMineWorkCompany_ViewBinding implements Unbinder {
  private ActivityResumeMineWorkCompany target;

  /**
   * Each view* field holds a clicked view only so unbind() can remove its listener; nothing else
   * in this class reads them.
   */
  private View viewType;

  private View viewDesc;

  private View viewDateEnd;

  private View viewDateStart;

  private View viewSave;

  private View viewDelete;

  private View viewSize;

  public ActivityResumeMineWorkCompany_ViewBinding(final ActivityResumeMineWorkCompany target,
      View source) {
    // The stored target is what unbind() checks and then nulls, which is how a second unbind() is
    // detected.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has another type. A layout change that drops or retypes a view therefore fails
    // here, at bind time, not later on first use.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The save button needs both a field and a click handler, so it is found once as a plain View
    // and cast for the field. The same View object is then kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClickSave'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on after
    // the first, so a fast double tap calls onClickSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClickDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete(v);
      }
    });
    // The row views for the start date, end date, size and type are bound only for their clicks;
    // the target gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll_date_start, "method 'onClickDateStart'");
    viewDateStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateStart(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_end, "method 'onClickDateEnd'");
    viewDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateEnd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_size, "method 'onClickSize'");
    viewSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSize(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClickType'");
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickType(v);
      }
    });
    // Clicks on the description row go to onClickDesc. Renaming either side breaks the binding.
    view = Utils.findRequiredView(source, R.id.ll_desc, "method 'onClickDesc'");
    viewDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDesc(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityResumeMineWorkCompany target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etTitle = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.tvSize = null;
    target.tvType = null;
    target.tvDesc = null;
    target.tvSave = null;
    target.tvDelete = null;

    // Listeners are detached as well as references dropped, so a click arriving after unbind
    // cannot call into a target whose fields are now null.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewDateStart.setOnClickListener(null);
    viewDateStart = null;
    viewDateEnd.setOnClickListener(null);
    viewDateEnd = null;
    viewSize.setOnClickListener(null);
    viewSize = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewDesc.setOnClickListener(null);
    viewDesc = null;
  }
}

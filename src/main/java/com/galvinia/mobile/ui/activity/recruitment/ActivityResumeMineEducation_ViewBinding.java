/*
 * Wires the education screen to its layout in the Butter Knife style. The constructor looks up
 * each view by id, stores it in the activity's fields and attaches debouncing click listeners that
 * call the activity's handlers. It keeps the clicked views so that unbind can detach their
 * listeners and clear every field. The constructor must run before any handler fires, and unbind
 * may be called only once.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityResumeMineEducation_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ActivityResumeMineEducation target;

  private View viewSave;

  private View viewDelete;

  private View viewEducation;

  private View viewDateStart;

  private View viewDateEnd;

  public ActivityResumeMineEducation_ViewBinding(final ActivityResumeMineEducation target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has the wrong
    // type, so a layout change fails at bind time.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMainjob = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etMainjob'", EditText.class);
    // Ids and fields do not match by name: tv_date_start feeds tvEducation, tv_date_end feeds
    // tvDateStart and tv_size feeds tvDateEnd.
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvEducation'", TextView.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateStart'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvDateEnd'", TextView.class);
    // tv_save is both a field and a click target, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClickSave'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onClickSave once.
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
    // The three row layouts below are only click targets and are not stored on the activity;
    // ll_date_start opens the degree picker.
    view = Utils.findRequiredView(source, R.id.ll_date_start, "method 'onClickEducation'");
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEducation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_end, "method 'onClickDateStart'");
    viewDateStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateStart(v);
      }
    });
    // ll_size opens the graduation-date dialog.
    view = Utils.findRequiredView(source, R.id.ll_size, "method 'onClickDateEnd'");
    viewDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateEnd(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityResumeMineEducation target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMainjob = null;
    target.tvEducation = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.tvSave = null;
    target.tvDelete = null;

    // Removes the listeners so the views no longer hold the activity through the listener
    // closures.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewDateStart.setOnClickListener(null);
    viewDateStart = null;
    viewDateEnd.setOnClickListener(null);
    viewDateEnd = null;
  }
}

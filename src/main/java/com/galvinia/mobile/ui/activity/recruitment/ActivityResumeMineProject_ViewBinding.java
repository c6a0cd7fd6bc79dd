/*
 * Connects ActivityResumeMineProject to its layout. Five form views are cast into the activity's
 * fields, and five views get debouncing click listeners that call the matching onClick method.
 * tv_save and tv_delete are both a field and a click target, so each is looked up once and then
 * cast. unbind clears the seven view fields, detaches every listener and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityResumeMineProject_ViewBinding implements Unbinder {
  private ActivityResumeMineProject target;

  /**
   * The click views are kept here because unbind must remove the listeners set on them. The two
   * date rows and the description row have no activity field.
   */
  private View saveClickView;

  private View deleteClickView;

  private View dateStartClickView;

  private View dateEndClickView;

  private View descClickView;

  public ActivityResumeMineProject_ViewBinding(ActivityResumeMineProject target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Looked up once with a description naming both uses, then cast to TextView. A missing view or
    // a wrong type fails with that description in the error.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClickSave'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickSave(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClickDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickDelete(v);
        }
      });
    // These layout containers only receive clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_date_start, "method 'onClickDateStart'");
    dateStartClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickDateStart(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.ll_date_end, "method 'onClickDateEnd'");
    dateEndClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickDateEnd(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.ll_desc, "method 'onClickDesc'");
    descClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickDesc(v);
        }
      });
  }

  @Override
  public void unbind() {
    ActivityResumeMineProject target = this.target;
    // this.target is cleared before the fields, so a repeated unbind fails fast instead of nulling
    // the views again.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etTitle = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;
    target.tvDesc = null;
    target.tvSave = null;
    target.tvDelete = null;

    // Removing each listener stops a late click from calling into the activity after unbind.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    dateStartClickView.setOnClickListener(null);
    dateStartClickView = null;
    dateEndClickView.setOnClickListener(null);
    dateEndClickView = null;
    descClickView.setOnClickListener(null);
    descClickView = null;
  }
}

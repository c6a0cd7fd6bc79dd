/*
 * Wires the achievement screen to its layout: it finds each required view, stores it into the
 * activity's field and puts debouncing click listeners on the save, delete, finish-time and
 * description views, each calling the matching handler. unbind reverses this once, nulling the
 * fields and listeners, and throws if called again.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityResumeMineAchievement_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the bindings as already released.
   */
  private ActivityResumeMineAchievement target;

  /**
   * The four click views are kept only so unbind can remove their listeners.
   */
  private View viewTvDelete;

  private View viewLlDesc;

  private View viewLlDateEnd;

  private View viewTvSave;

  public ActivityResumeMineAchievement_ViewBinding(final ActivityResumeMineAchievement target,
      View source) {
    this.target = target;

    // One local variable is reused for each clickable view: found as required, cast into its field
    // where the activity has one, then given a listener.
    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClickSave'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    // DebouncingOnClickListener drops a click that comes right after another, on top of the
    // isClickFast check in each handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClickDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete(v);
      }
    });
    // The date and description rows have no fields in the activity, only handlers, so no cast is
    // done.
    view = Utils.findRequiredView(source, R.id.ll_date_end, "method 'onClickDateEnd'");
    viewLlDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDateEnd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc, "method 'onClickDesc'");
    viewLlDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDesc(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityResumeMineAchievement target = this.target;
    // A second call fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvDateEnd = null;
    target.tvDesc = null;
    target.recyclerView = null;
    target.tvSave = null;
    target.tvDelete = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewLlDateEnd.setOnClickListener(null);
    viewLlDateEnd = null;
    viewLlDesc.setOnClickListener(null);
    viewLlDesc = null;
  }
}

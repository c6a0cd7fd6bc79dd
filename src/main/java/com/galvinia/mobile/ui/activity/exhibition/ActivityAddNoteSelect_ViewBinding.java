/*
 * Connects ActivityAddNoteSelect to its layout through ButterKnife. The constructor finds the
 * three bound views by id, assigns them to the activity's fields, and wires the commit and cancel
 * buttons to btnCommit and onClickCancel through debouncing listeners. unbind clears those fields
 * and listeners and may run only once.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityAddNoteSelect_ViewBinding implements Unbinder {
  private ActivityAddNoteSelect target;

  private View commitBtnView;

  private View cancelView;

  public ActivityAddNoteSelect_ViewBinding(final ActivityAddNoteSelect target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the field when the id is missing from source, so
    // the layout must contain all of these views.
    target.etKey = Utils.findRequiredViewAsType(source, R.id.etkey, "field 'etKey'", EditText.class);
    target.pullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_note_search_refresh, "field 'pullRefreshRecyclerView'", PullRefreshRecyclerView.class);
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeaderView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'btnCommit'");
    commitBtnView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap does not commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCommit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAddNoteSelect target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.pullRefreshRecyclerView = null;
    target.rlHeaderView = null;

    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

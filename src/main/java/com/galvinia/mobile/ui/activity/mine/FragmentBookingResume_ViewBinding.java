/*
 * Connects the fragment's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each required view, stores it in the target's fields and installs listeners
 * that forward clicks to the handler methods. unbind undoes all of this and may run only once per
 * instance.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentBookingResume_ViewBinding implements Unbinder {
  private FragmentBookingResume target;

  /**
   * These views are kept only so unbind can remove their click listeners. Reset and save have
   * listener views here but no fields in the fragment.
   */
  private View viewIvEdit;

  private View viewIvClean;

  private View viewTvReset;

  private View viewTvSave;

  public FragmentBookingResume_ViewBinding(final FragmentBookingResume target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvBooking = Utils.findRequiredViewAsType(source, R.id.tv_booking, "field 'tvBooking'", TextView.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    // The edit icon both fills a field and gets a click handler, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClickEdit'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    // The debouncing listener filters rapid repeated taps before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEdit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onClickClean'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    viewIvClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClean(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClickReset'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickReset(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSave(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentBookingResume target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases the views, so the fragment no longer holds the old view
    // tree.
    target.pullRefreshView = null;
    target.llEmpty = null;
    target.tvBooking = null;
    target.llBottomBar = null;
    target.ivEdit = null;
    target.ivClean = null;

    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}

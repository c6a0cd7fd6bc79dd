/*
 * Connects ActivityNewsCategory's refresh list, header and two image buttons, and sends clicks
 * from four views to onClickBack or onClickShare. The ids ib_left_c and ib_left both lead to
 * onClickBack, and ib_right_c and ib_right both lead to onClickShare. Each clicked view is kept in
 * a field so that unbind can detach its listener later.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class ActivityNewsCategory_ViewBinding implements Unbinder {
  private ActivityNewsCategory target;

  /**
   * These hold the four views that have listeners. Only the "_c" buttons are also stored on the
   * target, so these references are the only way unbind can reach ib_left and ib_right.
   */
  private View viewIbLeftC;
  private View viewIbRightC;
  private View viewIbLeft;
  private View viewIbRight;

  public ActivityNewsCategory_ViewBinding(final ActivityNewsCategory target, View source) {
    this.target = target;

    View view;
    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rl_header_view, "field 'rlHeaderView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_left_c, "field 'ibLeft' and method 'onClickBack'");
    target.ibLeft = Utils.castView(view, R.id.ib_left_c, "field 'ibLeft'", ImageButton.class);
    viewIbLeftC = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_right_c, "field 'ibRight' and method 'onClickShare'");
    target.ibRight = Utils.castView(view, R.id.ib_right_c, "field 'ibRight'", ImageButton.class);
    viewIbRightC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
    // This view receives clicks but is not assigned to any target field.
    viewIbLeft = Utils.findRequiredView(source, R.id.ib_left, "method 'onClickBack'");
    viewIbLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    viewIbRight = Utils.findRequiredView(source, R.id.ib_right, "method 'onClickShare'");
    viewIbRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityNewsCategory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the target is nulled, a repeated unbind throws above before it can reach the listener
    // fields, which are already null by then.
    this.target = null;

    target.pullRefreshView = null;
    target.rlHeaderView = null;
    target.ibLeft = null;
    target.ibRight = null;

    // Removing the listeners stops each anonymous listener from keeping the target activity
    // reachable through these views.
    viewIbLeftC.setOnClickListener(null);
    viewIbLeftC = null;
    viewIbRightC.setOnClickListener(null);
    viewIbRightC = null;
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewIbRight.setOnClickListener(null);
    viewIbRight = null;
  }
}

/*
 * Fills FragmentEmploymentRecord's pullRefreshView from the fragment's view, throwing
 * IllegalStateException when the view is absent or is not a PullRefreshRecyclerView. unbind()
 * nulls that field and the stored target, so a second call throws.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentEmploymentRecord_ViewBinding implements Unbinder {
  private FragmentEmploymentRecord target;

  public FragmentEmploymentRecord_ViewBinding(FragmentEmploymentRecord target, View source) {
    this.target = target;

    target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentEmploymentRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
  }
}

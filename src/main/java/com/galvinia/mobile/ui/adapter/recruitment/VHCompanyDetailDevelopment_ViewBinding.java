/*
 * Sends taps on the development holder's "more" view to onClickMore and detaches the listener in
 * unbind. The course rows are wired by the holder itself, so this is the only view bound here.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHCompanyDetailDevelopment_ViewBinding implements Unbinder {
  private VHCompanyDetailDevelopment target;

  private View moreView;

  public VHCompanyDetailDevelopment_ViewBinding(final VHCompanyDetailDevelopment target,
                                                View source) {
    this.target = target;

    moreView = Utils.findRequiredView(source, R.id.tv_more, "method 'onClickMore'");
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore(v);
      }
    });
  }

  @Override
  public void unbind() {
    VHCompanyDetailDevelopment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}

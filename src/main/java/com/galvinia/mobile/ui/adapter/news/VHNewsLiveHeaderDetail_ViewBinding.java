/*
 * Binds the views of a VHNewsLiveHeaderDetail from its item view and routes the media and detail
 * tab clicks to the holder through debounced listeners. All bound fields start null, so this must
 * run before the holder's bindData. unbind reverses the work by nulling the fields and detaching
 * both listeners, and it may be called only once.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.ViewVideoPlayer;

public class VHNewsLiveHeaderDetail_ViewBinding implements Unbinder {
  private VHNewsLiveHeaderDetail target;

  /**
   * Kept only so unbind can detach the listener from the same view; the tab containers are not
   * holder fields.
   */
  private View photoView;

  private View detailView;

  public VHNewsLiveHeaderDetail_ViewBinding(final VHNewsLiveHeaderDetail target, View source) {
    super();
    this.target = target;
    View view;
    // Each lookup throws if the id is missing or has another type, naming the field in the
    // message, so a layout mismatch fails here rather than on first use.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", ViewVideoPlayer.class);
    target.llTabTitle = Utils.findRequiredViewAsType(source, R.id.ll_tab_title, "field 'llTabTitle'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_title_photo, "field 'tvPhoto'", TextView.class);
    target.vPhoto = Utils.findRequiredView(source, R.id.v_title_photo, "field 'vPhoto'");
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_title_detail, "field 'tvDetail'", TextView.class);
    target.vDetail = Utils.findRequiredView(source, R.id.v_title_detail, "field 'vDetail'");
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onClickPhoto'");
    photoView = view;
    // The debouncing listener drops a click that arrives before the previous one was handled, so a
    // double tap calls onClickPhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detail, "method 'onClickDetail'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDetail(v);
      }
    });
  }

  @Override
  public void unbind() {
    VHNewsLiveHeaderDetail target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.llTabTitle = null;
    target.iv = null;
    target.tvPhoto = null;
    target.vPhoto = null;
    target.tvDetail = null;
    target.vDetail = null;

    photoView.setOnClickListener(null);
    photoView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}

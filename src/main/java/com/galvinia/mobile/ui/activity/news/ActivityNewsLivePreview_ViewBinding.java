/*
 * Connects the preview activity's fields to views in its layout and sends clicks on the collapse,
 * expand and download views to its methods through debouncing listeners. The constructor fills the
 * target's fields and keeps each clickable view, and unbind clears both and may run only once.
 */
package com.galvinia.mobile.ui.activity.news;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ActivityNewsLivePreview_ViewBinding implements Unbinder {
  private ActivityNewsLivePreview target;

  /**
   * Kept only so that unbind can detach their listeners.
   */
  private View ivCollapseClick;
  private View ivExpandedClick;
  private View tvDownloadClick;

  public ActivityNewsLivePreview_ViewBinding(final ActivityNewsLivePreview target,
      View source) {
    this.target = target;

    View view;
    target.imagePreviewViewPager = Utils.findRequiredViewAsType(source, R.id.image_preview_viewPager, "field 'imagePreviewViewPager'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.flFaceContainer = Utils.findRequiredViewAsType(source, R.id.fl_face, "field 'flFaceContainer'", FrameLayout.class);
    // The collapse view is both a field and a click target, so it is looked up once, cast for the
    // field, then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_collapse, "field 'ivCollapse' and method 'onClickCollapse'");
    target.ivCollapse = Utils.castView(view, R.id.iv_collapse, "field 'ivCollapse'", ImageView.class);
    ivCollapseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCollapse(v);
      }
    });
    target.llExpanded = Utils.findRequiredViewAsType(source, R.id.ll_header_expanded, "field 'llExpanded'", LinearLayout.class);
    target.llcHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llcHeader'", LinearLayoutCompat.class);
    // iv_expanded and tv_download are not fields, so only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.iv_expanded, "method 'onClickExpanded'");
    ivExpandedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExpanded(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onClickDownload'");
    tvDownloadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDownload(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityNewsLivePreview target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePreviewViewPager = null;
    target.tvIndex = null;
    target.flFaceContainer = null;
    target.ivCollapse = null;
    target.llExpanded = null;
    target.llcHeader = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    ivCollapseClick.setOnClickListener(null);
    ivCollapseClick = null;
    ivExpandedClick.setOnClickListener(null);
    ivExpandedClick = null;
    tvDownloadClick.setOnClickListener(null);
    tvDownloadClick = null;
  }
}

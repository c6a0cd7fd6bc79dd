/*
 * Connects a ViewVideoPlayer's widget fields and click handlers to views found in a source
 * hierarchy, using ButterKnife's Utils lookups. The constructor finds each view by resource id and
 * assigns it to the target's field. For each clickable view it keeps its own reference and
 * installs a DebouncingOnClickListener that forwards the click to a method on the target. unbind
 * reverses this: it nulls the target's fields, detaches every listener and drops the kept views,
 * so it can succeed only once per instance.
 */
package com.galvinia.mobile.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ViewVideoPlayer_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null value here marks the bindings as cleared.
   */
  private ViewVideoPlayer target;

  /**
   * These six views are kept only so unbind can remove their listeners, since the target holds no
   * field for most of them.
   */
  private View playView;

  private View fullScreenView;

  private View tipPlayView;

  private View finishReplayView;

  private View finishShareView;

  private View contentBgView;

  public ViewVideoPlayer_ViewBinding(final ViewVideoPlayer target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is absent or the view has the wrong type, and the quoted
    // description names the field in that error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoView'", FrameLayout.class);
    // iv_play serves as both a field and a click target, so it is found once, then cast for the
    // field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClickPlay'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    // Repeated rapid clicks are debounced before reaching onClickPlay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlay(v);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.seekBarCache = Utils.findRequiredViewAsType(source, R.id.sb_cache, "field 'seekBarCache'", SeekBar.class);
    target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'seekBarProgress'", SeekBar.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.rlTip4g = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip4g'", RelativeLayout.class);
    target.tvTip4g = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip4g'", TextView.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.seekBarBottom = Utils.findRequiredViewAsType(source, R.id.sb_bottom, "field 'seekBarBottom'", SeekBar.class);
    // viewBg is bound as a plain View, so no cast is applied.
    target.viewBg = Utils.findRequiredView(source, R.id.v_bg, "field 'viewBg'");
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    // fl_fullscreen is bound only for its click method, with no field on the target.
    view = Utils.findRequiredView(source, R.id.fl_fullscreen, "method 'onClickFullScreen'");
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFullScreen(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip_play, "method 'onClickPlay4g'");
    tipPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlay4g(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_replay, "method 'onClickFinishPlay'");
    finishReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinishPlay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_share, "method 'onClickFinishShare'");
    finishShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinishShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onClickContent'");
    contentBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContent(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the member is cleared first, so a second unbind call
    // hits the null check and throws.
    ViewVideoPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivPlay = null;
    target.ivBg = null;
    target.rlBottom = null;
    target.tvStart = null;
    target.seekBarCache = null;
    target.seekBarProgress = null;
    target.tvEnd = null;
    target.rlTip4g = null;
    target.tvTip4g = null;
    target.rlFinish = null;
    target.seekBarBottom = null;
    target.viewBg = null;
    target.ivLoading = null;

    // Clearing the listeners stops these views from holding the anonymous listeners, which still
    // reference the target.
    playView.setOnClickListener(null);
    playView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    tipPlayView.setOnClickListener(null);
    tipPlayView = null;
    finishReplayView.setOnClickListener(null);
    finishReplayView = null;
    finishShareView.setOnClickListener(null);
    finishShareView = null;
    contentBgView.setOnClickListener(null);
    contentBgView = null;
  }
}

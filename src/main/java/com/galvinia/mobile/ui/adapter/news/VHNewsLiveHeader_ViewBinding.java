/*
 * Binds the eight views used by VHNewsLiveHeader and wires the video and photo tab containers to
 * onClickVideo and onClickPhoto with debounced listeners. The holder's constructor calls
 * videoPlayer.setDelegate right after super, so videoPlayer must already be bound by then. unbind
 * nulls every field, detaches both listeners, and throws on a second call.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.ViewVideoPlayer;

import pl.droidsonroids.gif.GifImageView;

public class VHNewsLiveHeader_ViewBinding implements Unbinder {
  private VHNewsLiveHeader target;

  /**
   * The tab containers are not holder fields; they are kept only so unbind can detach their
   * listeners.
   */
  private View videoView;

  private View photoView;

  public VHNewsLiveHeader_ViewBinding(final VHNewsLiveHeader target, View source) {
    super();
    this.target = target;
    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", ViewVideoPlayer.class);
    target.rlGiv = Utils.findRequiredViewAsType(source, R.id.rl_giv, "field 'rlGiv'", RelativeLayout.class);
    target.giv = Utils.findRequiredViewAsType(source, R.id.giv, "field 'giv'", GifImageView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_title_video, "field 'tvVideo'", TextView.class);
    target.vVideo = Utils.findRequiredView(source, R.id.v_title_video, "field 'vVideo'");
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_title_photo, "field 'tvPhoto'", TextView.class);
    target.vPhoto = Utils.findRequiredView(source, R.id.v_title_photo, "field 'vPhoto'");
    // The message string names the method in the error thrown when rl_video is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_video, "method 'onClickVideo'");
    videoView = view;
    // The debouncing listener drops a click that arrives before the previous one was handled, so a
    // double tap reaches onClickVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onClickPhoto'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPhoto(v);
      }
    });
  }

  @Override
  public void unbind() {
    VHNewsLiveHeader target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.videoPlayer = null;
    target.rlGiv = null;
    target.giv = null;
    target.tvVideo = null;
    target.vVideo = null;
    target.tvPhoto = null;
    target.vPhoto = null;

    // Detaching the listeners ends their anonymous classes' hold on the holder, which otherwise
    // the views would keep alive.
    videoView.setOnClickListener(null);
    videoView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}

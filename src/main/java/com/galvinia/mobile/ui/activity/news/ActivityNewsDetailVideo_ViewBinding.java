/*
 * Adds the videoPlayer field on top of NewsDetailsActivity_ViewBinding, whose constructor binds
 * the inherited views first.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;

import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.ViewVideoPlayer;

public class ActivityNewsDetailVideo_ViewBinding extends NewsDetailsActivity_ViewBinding {
  private ActivityNewsDetailVideo target;

  public ActivityNewsDetailVideo_ViewBinding(ActivityNewsDetailVideo target, View source) {
    super(target, source);

    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", ViewVideoPlayer.class);
  }

  @Override
  public void unbind() {
    ActivityNewsDetailVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears its own field first, then lets the superclass release the inherited bindings.
    target.videoPlayer = null;

    super.unbind();
  }
}

/*
 * Makes a VideoView take the size its parent offers instead of fitting itself to the video, by
 * setting the measured size straight from the measure specs.
 */
package com.galvinia.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

  public MyVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * getDefaultSize with 0 takes the spec's size under AT_MOST and EXACTLY, ignoring the video's
   * aspect ratio.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 直接用屏幕的大小来测量VideoView，是VideoView充满整个屏幕
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
      getDefaultSize(0, heightMeasureSpec));

  }
}

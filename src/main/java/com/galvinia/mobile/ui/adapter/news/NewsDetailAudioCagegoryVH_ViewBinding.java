/*
 * Connects a NewsDetailAudioCagegoryVH to its inflated views. The constructor fills four fields
 * and fails on any view that is missing or of the wrong type. It routes booking taps through a
 * debouncing listener. unbind clears the fields and the listener. It works only once, because a
 * second call finds target null and throws.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

/**
 * Binds the view ids of news_detail_audio_category to the holder's fields, and the subscribe
 * button to onClickBooking.
 */
public class NewsDetailAudioCagegoryVH_ViewBinding implements Unbinder {
  private NewsDetailAudioCagegoryVH target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View viewBooking;

  public NewsDetailAudioCagegoryVH_ViewBinding(final NewsDetailAudioCagegoryVH target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tVDescription = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tVDescription'", TextView.class);
    // The view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_booking, "field 'tvBooking' and method 'onClickBooking'");
    target.tvBooking = Utils.castView(view, R.id.tv_booking, "field 'tvBooking'", TextView.class);
    viewBooking = view;
    // The debouncing listener ignores further taps until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBooking(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailAudioCagegoryVH target = this.target;
    // Clearing target before the fields are cleared makes a repeated unbind fail instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tVDescription = null;
    target.tvBooking = null;

    // Removing the listener drops its reference to the holder.
    viewBooking.setOnClickListener(null);
    viewBooking = null;
  }
}

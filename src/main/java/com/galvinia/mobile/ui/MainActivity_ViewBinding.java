/*
 * Binds MainActivity's three view fields by id from a source view, with each lookup required to
 * match the expected type, and unbind nulls them again. A second unbind throws because the target
 * reference is cleared on the first.
 */
package com.galvinia.mobile.ui;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabWidget;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.ViewAudioProgress;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
    target.audioProgress = Utils.findRequiredViewAsType(source, R.id.view_audio_progress, "field 'audioProgress'", ViewAudioProgress.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a double unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.tabhost = null;
    target.audioProgress = null;
  }
}

/*
 * Binds FragmentExhibitionPhotoPage to its layout by finding the required prrv view and casting it
 * to RecyclerView. unbind clears the field and can only run once.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class FragmentExhibitionPhotoPage_ViewBinding implements Unbinder {
  private FragmentExhibitionPhotoPage target;

  public FragmentExhibitionPhotoPage_ViewBinding(FragmentExhibitionPhotoPage target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.prrv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentExhibitionPhotoPage target = this.target;
    // A second unbind finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Connects an ItemExhibitionDetailAboutPageRoom to its inflated views: it fills the image, list
 * and loading-gif fields and routes taps on the image and on the rl_room view to onClickImage, and
 * unbind undoes all of it once. The two click views are kept here because the target has no field
 * for rl_room and unbind must clear both listeners.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;
import com.galvinia.mobile.ui.view.ExpandedListView;

import pl.droidsonroids.gif.GifImageView;

public class ItemExhibitionDetailAboutPageRoom_ViewBinding implements Unbinder {
  private ItemExhibitionDetailAboutPageRoom target;

  private View sivView;
  private View roomView;

  public ItemExhibitionDetailAboutPageRoom_ViewBinding(final ItemExhibitionDetailAboutPageRoom target,
      View source) {
    this.target = target;

    View view;
    // siv_room is both the siv field and a click source, so one lookup serves both and the cast to
    // ScaleImageView is done separately.
    view = Utils.findRequiredView(source, R.id.siv_room, "field 'siv' and method 'onClickImage'");
    target.siv = Utils.castView(view, R.id.siv_room, "field 'siv'", ScaleImageView.class);
    sivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.elv_room, "field 'listView'", ExpandedListView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_room, "method 'onClickImage'");
    roomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemExhibitionDetailAboutPageRoom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siv = null;
    target.listView = null;
    target.ivLoading = null;

    // Listeners are removed so the views no longer call into the released target.
    sivView.setOnClickListener(null);
    sivView = null;
    roomView.setOnClickListener(null);
    roomView = null;
  }
}

/*
 * Binds the six child views of one activity card into the view holder's fields, and clears them
 * again so the holder drops its references. The constructor looks up each view by id in the given
 * source view and casts it to the field's type, which the holder's bindData then fills. unbind
 * nulls every field and may run only once.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.imageView.ScaleImageView;

public class ItemExhibitionDetailActivity$MyAdapter$MyRecycleViewVH_ViewBinding implements Unbinder {
  private ItemExhibitionDetailActivity.MyAdapter.MyRecycleViewVH target;

  public ItemExhibitionDetailActivity$MyAdapter$MyRecycleViewVH_ViewBinding(
      ItemExhibitionDetailActivity.MyAdapter.MyRecycleViewVH target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the card layout lacks the id or the view
    // has another type. The quoted text only feeds that message.
    target.daCardView = Utils.findRequiredViewAsType(source, R.id.detail_activity_cardview, "field 'daCardView'", CardView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ScaleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_news_detail, "field 'tvDetail'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_new_exhibition, "field 'tvCity'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemExhibitionDetailActivity.MyAdapter.MyRecycleViewVH target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daCardView = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvCity = null;
    target.tvDate = null;
  }
}

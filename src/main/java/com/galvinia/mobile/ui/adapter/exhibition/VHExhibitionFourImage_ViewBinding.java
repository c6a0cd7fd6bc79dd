/*
 * Connects each view field of VHExhibitionFourImage to its view in the row layout by resource id
 * and routes taps on the delete label to onClickDelete. The delete view is also kept in deleteView
 * so unbind can remove the click listener after clearing the holder's fields. A layout missing any
 * of the ids, or holding a view of another type, fails in the constructor.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VHExhibitionFourImage_ViewBinding implements Unbinder {
  private VHExhibitionFourImage target;

  /**
   * Kept only so unbind can detach the listener set in the constructor.
   */
  private View deleteView;

  public VHExhibitionFourImage_ViewBinding(final VHExhibitionFourImage target, View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'circleImageView'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.glImage = Utils.findRequiredViewAsType(source, R.id.gl_image, "field 'glImage'", GridLayout.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.iv_image4, "field 'ivImage4'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvIsPrivate = Utils.findRequiredViewAsType(source, R.id.tv_is_private, "field 'tvIsPrivate'", TextView.class);
    // The delete view is looked up once and used for both the tvDelete field and the click
    // listener, so both refer to the same view.
    View view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClickDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    // DebouncingOnClickListener ignores repeat taps that come before the previous one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete(v);
      }
    });
    // aaLine1 is a plain View, so it is looked up without a type check.
    target.aaLine1 = Utils.findRequiredView(source, R.id.aa_line1, "field 'aaLine1'");
  }

  @Override
  public void unbind() {
    VHExhibitionFourImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException at the check above.
    this.target = null;

    target.circleImageView = null;
    target.tvName = null;
    target.tvContent = null;
    target.glImage = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.tvDate = null;
    target.tvIsPrivate = null;
    target.tvDelete = null;
    target.aaLine1 = null;

    // The anonymous listener captures target, so removing it stops the delete view from holding a
    // reference back to the holder.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

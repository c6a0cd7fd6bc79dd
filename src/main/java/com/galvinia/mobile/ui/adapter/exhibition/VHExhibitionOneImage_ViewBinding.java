/*
 * Fills each view field of VHExhibitionOneImage from the layout by ID in the constructor. unbind
 * clears them all and throws if it is called a second time. No click listeners are set here.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VHExhibitionOneImage_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value means the bindings are already cleared.
   */
  private VHExhibitionOneImage target;

  public VHExhibitionOneImage_ViewBinding(VHExhibitionOneImage target, View source) {
    this.target = target;

    // Each required lookup throws when the ID is missing from the layout or the view has another
    // type.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'circleImageView'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvIsPrivate = Utils.findRequiredViewAsType(source, R.id.tv_is_private, "field 'tvIsPrivate'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // aaLine1 is a plain View, so it is looked up without a type cast.
    target.aaLine1 = Utils.findRequiredView(source, R.id.aa_line1, "field 'aaLine1'");
  }

  @Override
  public void unbind() {
    VHExhibitionOneImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.tvName = null;
    target.tvContent = null;
    target.ivImage = null;
    target.tvDate = null;
    target.tvIsPrivate = null;
    target.tvDelete = null;
    target.aaLine1 = null;
  }
}

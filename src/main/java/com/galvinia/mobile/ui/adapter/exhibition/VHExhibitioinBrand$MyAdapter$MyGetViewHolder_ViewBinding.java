/*
 * Finds the detail layout, image and text of a MyGetViewHolder by id and stores them in the
 * holder. unbind clears the three fields, and a second call throws.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHExhibitioinBrand$MyAdapter$MyGetViewHolder_ViewBinding implements Unbinder {
    private VHExhibitioinBrand.MyAdapter.MyGetViewHolder target;

    public VHExhibitioinBrand$MyAdapter$MyGetViewHolder_ViewBinding(VHExhibitioinBrand.MyAdapter.MyGetViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when its id is absent from source or the found view is not of the
        // expected type.
        target.brandDetailLayout = Utils.findRequiredViewAsType(source, R.id.brand_detail_ll, "field 'brandDetailLayout'", LinearLayout.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imgView'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        VHExhibitioinBrand.MyAdapter.MyGetViewHolder target = this.target;
        // target is nulled on the first unbind, which makes any repeated call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandDetailLayout = null;
        target.imgView = null;
        target.tv = null;
    }
}

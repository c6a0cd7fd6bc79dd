/*
 * Connects the view fields of VHExhibitionMutilImage to children of the row view by resource id,
 * and clears them again. The constructor fills every field through ButterKnife's required lookups,
 * which throw when an id is missing from the layout. unbind nulls the same fields and can succeed
 * only once.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VHExhibitionMutilImage_ViewBinding implements Unbinder {
    private VHExhibitionMutilImage target;

    public VHExhibitionMutilImage_ViewBinding(VHExhibitionMutilImage target, View source) {
        this.target = target;

        // Each lookup passes the field's description so a failed lookup can name the field it was
        // filling.
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'circleImageView'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvIsPrivate = Utils.findRequiredViewAsType(source, R.id.tv_is_private, "field 'tvIsPrivate'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        // aaLine1 is declared as a plain View, so it uses the untyped lookup with no class check.
        target.aaLine1 = Utils.findRequiredView(source, R.id.aa_line1, "field 'aaLine1'");
    }

    @Override
    public void unbind() {
        VHExhibitionMutilImage target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the check above catches any repeated
        // call.
        this.target = null;

        target.circleImageView = null;
        target.tvName = null;
        target.tvContent = null;
        target.recyclerView = null;
        target.tvDate = null;
        target.tvIsPrivate = null;
        target.tvDelete = null;
        target.aaLine1 = null;
    }
}

/*
 * Finds the "more" text and the grid of an ExhibitionCardAdapter$ExhibitionVH by id and stores
 * them in the holder; unbind clears both fields and can run only once.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.grid.GridLayout;

public class ExhibitionCardAdapter$ExhibitionVH_ViewBinding implements Unbinder {
    private ExhibitionCardAdapter$ExhibitionVH target;

    public ExhibitionCardAdapter$ExhibitionVH_ViewBinding(ExhibitionCardAdapter$ExhibitionVH target, View source) {
        this.target = target;

        // Throws if tv_more_exhibition or gridLayout is missing from source or has a different
        // type.
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more_exhibition, "field 'tvMore'", TextView.class);
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridLayout.class);
    }

    @Override
    public void unbind() {
        ExhibitionCardAdapter$ExhibitionVH target = this.target;
        // target is nulled on the first unbind, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMore = null;
        target.gridLayout = null;
    }
}

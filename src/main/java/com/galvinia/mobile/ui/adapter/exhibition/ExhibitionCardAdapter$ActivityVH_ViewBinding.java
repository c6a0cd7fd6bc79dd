/*
 * Finds the three views of an ExhibitionCardAdapter$ActivityVH inside a source view by id and
 * stores them in the holder's fields; unbind sets those fields back to null. An instance can be
 * unbound only once.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.grid.GridLayout;

public class ExhibitionCardAdapter$ActivityVH_ViewBinding implements Unbinder {
    private ExhibitionCardAdapter$ActivityVH target;

    public ExhibitionCardAdapter$ActivityVH_ViewBinding(ExhibitionCardAdapter$ActivityVH target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field name identifies the field in that error.
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more_activity, "field 'tvMore'", TextView.class);
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExhibitionCardAdapter$ActivityVH target = this.target;
        // target is cleared on the first call, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMore = null;
        target.gridLayout = null;
        target.llContent = null;
    }
}

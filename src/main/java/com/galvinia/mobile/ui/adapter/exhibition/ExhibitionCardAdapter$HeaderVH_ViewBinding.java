/*
 * Finds the fl_content frame of an ExhibitionCardAdapter$HeaderVH by id and stores it; unbind
 * clears it and throws if called a second time.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class ExhibitionCardAdapter$HeaderVH_ViewBinding implements Unbinder {
    private ExhibitionCardAdapter$HeaderVH target;

    public ExhibitionCardAdapter$HeaderVH_ViewBinding(ExhibitionCardAdapter$HeaderVH target, View source) {
        this.target = target;

        // Throws if fl_content is missing or is not a FrameLayout.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ExhibitionCardAdapter$HeaderVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
    }
}

/*
 * Finds the row container, image and text of a MyAdapterMenu.VHMenu by id and stores them in the
 * holder. unbind clears all three fields and may be called only once.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class MyAdapterMenu$VHMenu_ViewBinding implements Unbinder {
    private MyAdapterMenu.VHMenu target;

    public MyAdapterMenu$VHMenu_ViewBinding(MyAdapterMenu.VHMenu target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view has another type.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mainLayout'", LinearLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyAdapterMenu.VHMenu target = this.target;
        // The first unbind nulls target, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLayout = null;
        target.iv = null;
        target.tv = null;
    }
}

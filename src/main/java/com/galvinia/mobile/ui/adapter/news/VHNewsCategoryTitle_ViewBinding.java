/*
 * Looks up the single title TextView for VHNewsCategoryTitle by id and assigns it to the holder's
 * field; unbind clears that field and the target, throwing IllegalStateException if called again.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHNewsCategoryTitle_ViewBinding implements Unbinder {
    private VHNewsCategoryTitle target;

    public VHNewsCategoryTitle_ViewBinding(VHNewsCategoryTitle target, View source) {
        this.target = target;

        // Throws if tv_title is missing from the layout or is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        VHNewsCategoryTitle target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}

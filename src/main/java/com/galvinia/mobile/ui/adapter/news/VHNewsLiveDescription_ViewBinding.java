/*
 * Binds the title, description and detail views of VHNewsLiveDescription, and sends debounced taps
 * on the detail view to onClickDetail. A missing view or wrong type makes the constructor throw
 * IllegalStateException. unbind nulls the three fields, removes the listener and may be called
 * once.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHNewsLiveDescription_ViewBinding implements Unbinder {
    private VHNewsLiveDescription target;

    /**
     * Kept so unbind can remove the listener from the detail view.
     */
    private View detailView;

    public VHNewsLiveDescription_ViewBinding(VHNewsLiveDescription target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // Looked up untyped first because the same view is cast into tvDetail and also gets the
        // click listener.
        View detailView = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClickDetail'");
        target.tvDetail = Utils.castView(detailView, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        this.detailView = detailView;
        detailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                    target.onClickDetail();
            }
        });
    }

    @Override
    public void unbind() {
        VHNewsLiveDescription target = this.target;
        // Throws if bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvDetail = null;

        detailView.setOnClickListener(null);
        detailView = null;
    }
}

/*
 * Connects DialogNewsDetailAudioRecommend's list and empty view fields to its layout, and routes
 * taps on the cancel text and on the outer area to onClickCancel. unbind undoes each of these
 * steps: it nulls the fields and detaches both click listeners.
 */
package com.galvinia.mobile.ui.activity.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.EmptyView;

public class DialogNewsDetailAudioRecommend_ViewBinding implements Unbinder {

    private DialogNewsDetailAudioRecommend target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View cancelView;

    private View outerView;

    public DialogNewsDetailAudioRecommend_ViewBinding(final DialogNewsDetailAudioRecommend target,
                                                      View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        cancelView = view;
        // DebouncingOnClickListener ignores a second tap that comes in quick succession, so a
        // double tap calls onClickCancel only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCancel(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_outer, "method 'onClickCancel'");
        outerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCancel(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DialogNewsDetailAudioRecommend target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the dialog once it is unbound.
        cancelView.setOnClickListener(null);
        cancelView = null;
        outerView.setOnClickListener(null);
        outerView = null;
    }
}

/*
 * Binds a DialogHeaderExhibitionSquareMap to its content, storing the recycler view found by id in
 * the dialog's field. Both the close icon and the cancel text get their own debounced listener,
 * and both call onClickClose. unbind clears the field, detaches both listeners and drops the
 * stored views. After that, a second unbind throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class DialogHeaderExhibitionSquareMap_ViewBinding implements Unbinder {
    private DialogHeaderExhibitionSquareMap target;
    /**
     * Each clickable view is kept so that unbind can remove its listener.
     */
    private View viewClose;
    private View viewCancel;

    public DialogHeaderExhibitionSquareMap_ViewBinding(final DialogHeaderExhibitionSquareMap target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickClose(clickedView);
            }
        });
        // The same handler is bound a second time, so the cancel text behaves exactly like the
        // close icon.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickClose'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickClose(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DialogHeaderExhibitionSquareMap target = this.target;
        // The null check guards against unbinding twice, since target is cleared right after it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}

/*
 * Connects a RoleCheckActivity to its inflated layout. The constructor looks up the two GridLayout
 * views and the complete button by id, stores the grids on the activity, and routes button clicks
 * to onViewClicked. unbind reverses this and may run only once, because a second call finds target
 * already null and throws IllegalStateException.
 */
package com.galvinia.mobile.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.grid.GridLayout;

public class RoleCheckActivity_ViewBinding implements Unbinder {
    private RoleCheckActivity target;

    /**
     * Kept so unbind can later detach the click listener from the same button instance.
     */
    private View btnCompleteView;

    public RoleCheckActivity_ViewBinding(final RoleCheckActivity target, View source) {
        this.target = target;

        View view;
        target.glParent = Utils.findRequiredViewAsType(source, R.id.gl_parent, "field 'glParent'", GridLayout.class);
        target.glChild = Utils.findRequiredViewAsType(source, R.id.gl_child, "field 'glChild'", GridLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        btnCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RoleCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.glParent = null;
        target.glChild = null;

        btnCompleteView.setOnClickListener(null);
        btnCompleteView = null;
    }
}

/*
 * Butter Knife binding that finds the required pull-refresh view for UserCommentManagerActivity
 * and clears it on unbind. Calling unbind a second time throws.
 */
package com.galvinia.mobile.ui.activity.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class UserCommentManagerActivity_ViewBinding implements Unbinder {
    private UserCommentManagerActivity target;

    public UserCommentManagerActivity_ViewBinding(UserCommentManagerActivity target, View source) {
        this.target = target;

        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        UserCommentManagerActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefreshView = null;

    }
}

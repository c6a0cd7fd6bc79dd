/*
 * Connects a FragmentFavoriteResume instance to its inflated layout. It fills five fragment fields
 * from source: the list, the handler bar, the delete button, the empty-login panel and its login
 * button. It wires three click targets through debouncing listeners: delete and empty-clear go to
 * onViewClicked, and the login button goes to onClickLogin. unbind clears the fields first, then
 * the listeners, and throws on a second call.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.pullrefresh.PullRefreshRecyclerView;

public class FragmentFavoriteResume_ViewBinding implements Unbinder {
    private FragmentFavoriteResume target;

    /**
     * One reference per clickable view, kept so unbind can detach each listener after the
     * fragment's fields are already null.
     */
    private View tvDeleteView;
    private View tvLoginBtnView;
    private View tvEmptyClearView;

    public FragmentFavoriteResume_ViewBinding(final FragmentFavoriteResume target, View source) {
        this.target = target;

        target.pullRefreshView = Utils.findRequiredViewAsType(source, R.id.pullRefreshView, "field 'pullRefreshView'", PullRefreshRecyclerView.class);
        target.rlHandler = Utils.findRequiredViewAsType(source, R.id.rl_handler, "field 'rlHandler'", RelativeLayout.class);
        View view;
        target.tvDelete = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'"), R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        tvDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEmptyLogin = Utils.findRequiredViewAsType(source, R.id.ll_empty_login, "field 'llEmptyLogin'", LinearLayout.class);
        // The shared view variable is reassigned here. The found view becomes tvLoginBtn and is
        // also saved below for listener cleanup.
        target.tvLoginBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_empty_login, "field 'tvLoginBtn' and method 'onClickLogin'"), R.id.tv_empty_login, "field 'tvLoginBtn'", TextView.class);
        tvLoginBtnView = view;
        tvLoginBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLogin(p0);
            }
        });
        // The empty-clear button is looked up only to attach a click listener, so it has no
        // fragment field and only this binding holds it.
        view = Utils.findRequiredView(source, R.id.tv_empty_clear, "method 'onViewClicked'");
        tvEmptyClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentFavoriteResume target = this.target;
        // target is cleared before anything else, so a repeated unbind throws instead of acting on
        // views whose references are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefreshView = null;
        target.rlHandler = null;
        target.tvDelete = null;
        target.llEmptyLogin = null;
        target.tvLoginBtn = null;

        // These calls use the binding's own view references because the fragment's fields were
        // just nulled above.
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvLoginBtnView.setOnClickListener(null);
        tvLoginBtnView = null;
        tvEmptyClearView.setOnClickListener(null);
        tvEmptyClearView = null;
    }
}

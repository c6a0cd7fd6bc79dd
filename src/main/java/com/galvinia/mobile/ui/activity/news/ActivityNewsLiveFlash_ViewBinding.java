/*
 * Connects an ActivityNewsLiveFlash screen to its layout and later disconnects it. The constructor
 * looks up five views by id and stores them in the activity's fields, then gives four clickable
 * views debouncing listeners that call the activity's click methods. It keeps those four views in
 * private fields so that unbind can remove their listeners. unbind clears the activity's fields
 * and listeners, and only one unbind is allowed per binding.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.AppWebView;

public class ActivityNewsLiveFlash_ViewBinding implements Unbinder {
    private ActivityNewsLiveFlash target;

    private View btnBackView;
    private View btnCloseView;
    private View rlStatusView;
    private View rlShareView;

    /**
     * Each required lookup in ButterKnife's Utils fails at once if the id is missing from source
     * or has the wrong type, so the layout must contain every one of these ids.
     */
    public ActivityNewsLiveFlash_ViewBinding(final ActivityNewsLiveFlash target, View source) {
        this.target = target;

        View view;
        target.appWebView = Utils.findRequiredViewAsType(source, R.id.appWebView, "field 'appWebView'", AppWebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before the activity's method
        // is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back and close share onViewClicked, so that method has to tell them apart by the id of
        // v.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickShare'");
        rlShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_status, "method 'onClickStatus'");
        rlStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStatus(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityNewsLiveFlash target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else so that a second unbind fails at the null
        // check above.
        this.target = null;

        target.appWebView = null;
        target.tvTitle = null;
        target.llError = null;
        target.tvError = null;
        target.ivError = null;

        // Removing the listeners breaks the reference from each view back to the activity through
        // the anonymous listener classes.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        rlShareView.setOnClickListener(null);
        rlShareView = null;
        rlStatusView.setOnClickListener(null);
        rlStatusView = null;
    }
}

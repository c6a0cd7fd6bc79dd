/*
 * Connects a DialogNewsDetailAudioTimer to its inflated layout through Butter Knife's Unbinder
 * contract. The constructor looks up four views and assigns them to the dialog's fields. It also
 * attaches click listeners to thirteen more views: two call onClickCandel, ten call onClickTimer
 * and one calls onClickExpand. Each clickable view is kept in a field so that unbind can later
 * detach its listener. unbind can run only once, after construction, and it clears both the
 * dialog's fields and the stored views.
 */
package com.galvinia.mobile.ui.activity.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.ui.view.SwitchButton;

public class DialogNewsDetailAudioTimer_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private DialogNewsDetailAudioTimer target;

    /**
     * These references exist only so unbind can remove the listeners; nothing else reads them.
     */
    private View viewVOuter;
    private View viewTvCancel;
    private View viewIv0;
    private View viewIv1;
    private View viewIv2;
    private View viewIv3;
    private View viewIv4;
    private View viewTv0;
    private View viewTv1;
    private View viewTv2;
    private View viewTv3;
    private View viewTv4;
    private View viewTvExpand;

    /**
     * Every lookup is a required one, so a layout without any of these ids makes construction fail
     * part way, leaving earlier fields already set on target.
     */
    public DialogNewsDetailAudioTimer_ViewBinding(DialogNewsDetailAudioTimer target, View source) {
        this.target = target;

        View view;
        // The string names the field in the library's error message if the id is absent or the
        // view is not a TextView.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvDate'", TextView.class);
        target.sbSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'sbSwitch'", SwitchButton.class);
        target.llExpand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
        // Plain findRequiredView is used here because vLing is typed as View, so no cast check is
        // needed.
        target.vLing = Utils.findRequiredView(source, R.id.v_line, "field 'vLing'");
        // The outer area and the cancel text share one handler, so tapping outside the content
        // behaves like cancel.
        view = Utils.findRequiredView(source, R.id.v_outer, "method 'onClickCandel'");
        viewVOuter = view;
        // The debouncing listener drops a click that arrives too soon after an earlier one, which
        // guards against firing the handler twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCandel(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCandel'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCandel(v);
            }
        });
        // The five image views and the five text views below all call onClickTimer. The handler
        // can tell them apart only by the view it is given, for example by its id.
        view = Utils.findRequiredView(source, R.id.iv_0, "method 'onClickTimer'");
        viewIv0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTimer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_1, "method 'onClickTimer'");
        viewIv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTimer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_2, "method 'onClickTimer'");
        viewIv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTimer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_3, "method 'onClickTimer'");
        viewIv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTimer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_4, "method 'onClickTimer'");
        viewIv4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTimer(v);
            }
        });
        // These text ids use the same indices 0 to 4 as the images above, so each option can be
        // tapped on either its image or its label.
        view = Utils.findRequiredView(source, R.id.tv_0, "method 'onClickTimer'");
        viewTv0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTimer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_1, "method 'onClickTimer'");
        viewTv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTimer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "method 'onClickTimer'");
        viewTv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTimer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3, "method 'onClickTimer'");
        viewTv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTimer(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_4, "method 'onClickTimer'");
        viewTv4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTimer(v);
            }
        });
        // The only binding for onClickExpand; llExpand and vLing are bound above but have no
        // listeners.
        view = Utils.findRequiredView(source, R.id.tv_expand, "method 'onClickExpand'");
        viewTvExpand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExpand(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before the field is cleared, so the field resets below can
        // still use it.
        DialogNewsDetailAudioTimer target = this.target;
        // A second call fails fast here instead of raising a NullPointerException on the nulled
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above trips even if a later line throws.
        this.target = null;

        target.tvDate = null;
        target.sbSwitch = null;
        target.llExpand = null;
        target.vLing = null;

        // Each listener captures target, so a view would keep the dialog reachable until its
        // listener is removed.
        viewVOuter.setOnClickListener(null);
        viewVOuter = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewIv0.setOnClickListener(null);
        viewIv0 = null;
        viewIv1.setOnClickListener(null);
        viewIv1 = null;
        viewIv2.setOnClickListener(null);
        viewIv2 = null;
        viewIv3.setOnClickListener(null);
        viewIv3 = null;
        viewIv4.setOnClickListener(null);
        viewIv4 = null;
        viewTv0.setOnClickListener(null);
        viewTv0 = null;
        viewTv1.setOnClickListener(null);
        viewTv1 = null;
        viewTv2.setOnClickListener(null);
        viewTv2 = null;
        viewTv3.setOnClickListener(null);
        viewTv3 = null;
        viewTv4.setOnClickListener(null);
        viewTv4 = null;
        viewTvExpand.setOnClickListener(null);
        viewTvExpand = null;
    }
}

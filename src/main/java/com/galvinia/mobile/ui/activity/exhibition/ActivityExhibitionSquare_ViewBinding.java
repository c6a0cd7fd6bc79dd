/*
 * Wires fourteen view fields of `ActivityExhibitionSquare` and seven click targets to views under
 * `source`, and undoes all of it in `unbind`. Each of the six tab titles is found once, cast to
 * `TextView`, and stored both on the target and in a private field. Each title then gets a
 * `DebouncingOnClickListener` that forwards to `onClickTitle`. The back button is kept only
 * privately and forwards to `onClickBack`. The private references let `unbind` detach the
 * listeners after the target's fields are nulled. The constructor throws if any id is missing or
 * has the wrong view type.
 */
package com.galvinia.mobile.ui.activity.exhibition;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.viewPager.HackyViewPager;

public class ActivityExhibitionSquare_ViewBinding implements Unbinder {
    private ActivityExhibitionSquare target;

    /**
     * These references survive the nulling of target fields in `unbind`, which needs them to
     * remove the click listeners.
     */
    private View btnBackView;

    private View tvTitle0View;
    private View tvTitle0BarView;

    private View tvTitle1View;
    private View tvTitle1BarView;

    private View tvTitle2View;
    private View tvTitle2BarView;

    /**
     * `target` is final so that the anonymous listeners can capture it and call its handlers
     * directly.
     */
    public ActivityExhibitionSquare_ViewBinding(final ActivityExhibitionSquare target, View source) {
        this.target = target;

        View view;
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);

        // One lookup serves both the field and the click binding. The description names both, so a
        // missing id reports which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_title0, "field 'tvTitle0' and method 'onClickTitle'");
        target.tvTitle0 = Utils.castView(view, R.id.tv_title0, "field 'tvTitle0'", TextView.class);
        tvTitle0View = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending. Rapid taps on a title therefore call `onClickTitle` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title0_bar, "field 'tvTitle0Bar' and method 'onClickTitle'");
        target.tvTitle0Bar = Utils.castView(view, R.id.tv_title0_bar, "field 'tvTitle0Bar'", TextView.class);
        tvTitle0BarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onClickTitle'");
        target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        tvTitle1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title1_bar, "field 'tvTitle1Bar' and method 'onClickTitle'");
        target.tvTitle1Bar = Utils.castView(view, R.id.tv_title1_bar, "field 'tvTitle1Bar'", TextView.class);
        tvTitle1BarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2' and method 'onClickTitle'");
        target.tvTitle2 = Utils.castView(view, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        tvTitle2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title2_bar, "field 'tvTitle2Bar' and method 'onClickTitle'");
        target.tvTitle2Bar = Utils.castView(view, R.id.tv_title2_bar, "field 'tvTitle2Bar'", TextView.class);
        tvTitle2BarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle(p0);
            }
        });

        // The three underline views are plain `View`s with no listener, looked up without a type
        // cast.
        target.vTitle0Bar = Utils.findRequiredView(source, R.id.v_title0_bar, "field 'vTitle0Bar'");
        target.vTitle1Bar = Utils.findRequiredView(source, R.id.v_title1_bar, "field 'vTitle1Bar'");
        target.vTitle2Bar = Utils.findRequiredView(source, R.id.v_title2_bar, "field 'vTitle2Bar'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
        target.hsvBar = Utils.findRequiredViewAsType(source, R.id.hsv_bar, "field 'hsvBar'", HorizontalScrollView.class);
        target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
        target.hsvContent = Utils.findRequiredViewAsType(source, R.id.hsv_content, "field 'hsvContent'", HorizontalScrollView.class);
        // The back button has no field on the activity; only its click is bound.
        btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityExhibitionSquare target = this.target;
        // A second `unbind` throws because `target` is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlHeader = null;
        target.tvTitle0 = null;
        target.tvTitle0Bar = null;
        target.tvTitle1 = null;
        target.tvTitle1Bar = null;
        target.tvTitle2 = null;
        target.tvTitle2Bar = null;
        target.vTitle0Bar = null;
        target.vTitle1Bar = null;
        target.vTitle2Bar = null;
        target.viewPager = null;
        target.hsvBar = null;
        target.llBar = null;
        target.hsvContent = null;
        // Removing each listener drops the reference every closure holds to the activity.
        tvTitle0View.setOnClickListener(null);
        tvTitle0View = null;
        tvTitle0BarView.setOnClickListener(null);
        tvTitle0BarView = null;
        tvTitle1View.setOnClickListener(null);
        tvTitle1View = null;
        tvTitle1BarView.setOnClickListener(null);
        tvTitle1BarView = null;
        tvTitle2View.setOnClickListener(null);
        tvTitle2View = null;
        tvTitle2BarView.setOnClickListener(null);
        tvTitle2BarView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}

/*
 * Binds FeedBackActivity's image grid, text fields and word counter, and sends taps on the submit
 * button to onViewClicked. unbind clears those fields and removes the button's listener.
 */
package com.galvinia.mobile.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.UploadImageLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity activity;

    /**
     * Held so that unbind can detach the click listener from the submit button.
     */
    private View submitButton;

    public FeedBackActivity_ViewBinding(FeedBackActivity activity, View source) {
        this.activity = activity;

        activity.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", UploadImageLayout.class);
        activity.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        activity.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        activity.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        activity.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
        submitButton = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onViewClicked once.
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = activity;
        // A second unbind throws, since the first call nulls the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.gridLayout = null;
        target.et = null;
        target.etPhone = null;
        target.etEmail = null;
        target.tvWordNum = null;

        // With the listener detached, a tap after unbind can't reach the cleared activity fields.
        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}

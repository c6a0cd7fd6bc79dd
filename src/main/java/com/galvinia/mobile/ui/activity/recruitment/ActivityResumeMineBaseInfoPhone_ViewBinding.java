/*
 * Connects the phone-binding activity's fields to views in the inflated layout and routes clicks
 * on three views to its handlers, then undoes this in unbind. The constructor looks up each
 * required view by id, casts it to the field's type, and keeps each clicked view so its listener
 * can be removed later. unbind nulls the target first, so a second call throws.
 */
package com.galvinia.mobile.ui.activity.recruitment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.CountDownButton;

public class ActivityResumeMineBaseInfoPhone_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private ActivityResumeMineBaseInfoPhone target;

    /**
     * Views that carry click listeners, kept only so unbind can detach them.
     */
    private View viewCodeClean;
    private View viewDone;
    private View viewSendMsgCode;

    public ActivityResumeMineBaseInfoPhone_ViewBinding(final ActivityResumeMineBaseInfoPhone target, View source) {
        this.target = target;

        View view;
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etImgVerity = Utils.findRequiredViewAsType(source, R.id.et_img_verity, "field 'etImgVerity'", EditText.class);
        target.ivVerity = Utils.findRequiredViewAsType(source, R.id.iv_verity, "field 'ivVerity'", ImageView.class);
        target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
        // The send button is both a field and a click source, so it is found once as a plain View
        // and then cast to CountDownButton for the field. DebouncingOnClickListener ignores rapid
        // repeat taps, so one tap calls onClickSendCode once.
        view = Utils.findRequiredView(source, R.id.btn_send_msg_code, "field 'btnSendMsgCode' and method 'onClickSendCode'");
        target.btnSendMsgCode = Utils.castView(view, R.id.btn_send_msg_code, "field 'btnSendMsgCode'", CountDownButton.class);
        viewSendMsgCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSendCode(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_code_clean, "field 'ivCleanCode' and method 'onClickCleanCode'");
        target.ivCleanCode = Utils.castView(view, R.id.iv_code_clean, "field 'ivCleanCode'", ImageView.class);
        viewCodeClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCleanCode(v);
            }
        });
        target.llImgVerity = Utils.findRequiredViewAsType(source, R.id.ll_img_verity, "field 'llImgVerity'", LinearLayout.class);
        // btn_done has no field in the activity; only the view reference for its listener is kept.
        view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClickCommit'");
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCommit(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityResumeMineBaseInfoPhone target = this.target;
        // Guards against unbinding twice: the second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.etImgVerity = null;
        target.ivVerity = null;
        target.etMsgCode = null;
        target.btnSendMsgCode = null;
        target.ivCleanCode = null;
        target.llImgVerity = null;

        // Removing each listener drops the anonymous listener's hold on the activity before the
        // view reference is cleared.
        viewSendMsgCode.setOnClickListener(null);
        viewSendMsgCode = null;
        viewCodeClean.setOnClickListener(null);
        viewCodeClean = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
    }
}

/*
 * Binds ForgetPwdActivity to its layout. Nine views are looked up by id into the activity's
 * fields. The image code, the send-code button and the send button all call the activity's
 * onViewClicked(View), which branches on the view id. unbind clears the fields and removes the
 * three listeners, and it throws if the bindings were already cleared.
 */
package com.galvinia.mobile.ui.activity.user;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.CountDownButton;
import com.galvinia.mobile.comm.widget.LineTabView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View ivVerityView;

  private View btnSendMsgCodeView;

  private View btnSendView;

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw at bind time when an id is absent or the view has another class, so a layout
    // that drops one of these views fails as soon as the screen opens.
    target.lineTabView = Utils.findRequiredViewAsType(source, R.id.lineTabView, "field 'lineTabView'", LineTabView.class);
    target.etImgVerity = Utils.findRequiredViewAsType(source, R.id.et_img_verity, "field 'etImgVerity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_verity, "field 'ivVerity' and method 'onViewClicked'");
    target.ivVerity = Utils.castView(view, R.id.iv_verity, "field 'ivVerity'", ImageView.class);
    ivVerityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
    // The send-code view is cast to CountDownButton because the activity calls its countdown
    // methods; a view of another class fails this cast.
    view = Utils.findRequiredView(source, R.id.btn_send_msg_code, "field 'btnSendMsgCode' and method 'onViewClicked'");
    target.btnSendMsgCode = Utils.castView(view, R.id.btn_send_msg_code, "field 'btnSendMsgCode'", CountDownButton.class);
    btnSendMsgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llForgetByPhone = Utils.findRequiredViewAsType(source, R.id.ll_forget_by_phone, "field 'llForgetByPhone'", LinearLayoutCompat.class);
    // The image-code row is typed as LinearLayout while the phone block is a LinearLayoutCompat,
    // so the layout must use these classes.
    target.llImgVerity = Utils.findRequiredViewAsType(source, R.id.ll_img_verity, "field 'llImgVerity'", LinearLayout.class);
    // The send button has no field, only a listener whose view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local because this.target is nulled first, which also makes a second unbind throw.
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineTabView = null;
    target.etImgVerity = null;
    target.ivVerity = null;
    target.etMsgCode = null;
    target.btnSendMsgCode = null;
    target.etEmail = null;
    target.etPhone = null;
    target.llForgetByPhone = null;
    target.llImgVerity = null;

    // Removing the listeners releases the references the anonymous listeners keep to the activity.
    ivVerityView.setOnClickListener(null);
    ivVerityView = null;
    btnSendMsgCodeView.setOnClickListener(null);
    btnSendMsgCodeView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}

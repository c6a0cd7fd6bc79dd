/*
 * Binds the phone-login screen's views and clicks. The constructor looks up each required view in
 * source, casts it into the matching activity field, and gives each clickable view a debouncing
 * listener that forwards to the activity's onViewClicked. The clickable views are also kept in
 * this object's own fields, because unbind needs them to detach the listeners after it clears the
 * activity fields. btn_login is the only view routed to the no-argument onViewClicked, so it runs
 * login validation rather than the per-id switch. unbind may run once; a second call throws.
 */
package com.galvinia.mobile.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.galvinia.mobile.comm.widget.CountDownButton;

public class LoginByPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to detect a second call.
   */
  private LoginByPhoneActivity target;

  /**
   * These references exist so that unbind can remove the click listeners; most of these views have
   * no matching field in the activity.
   */
  private View viewBtnLoginByCompany;

  private View viewTvLoginByAccount;

  private View viewBtnRegister;

  private View viewIvVerity;

  private View viewBtnSendMsgCode;

  private View viewBtnLogin;

  private View viewBtnLoginByQq;

  private View viewBtnLoginByWb;

  private View viewBtnLoginByWeChat;

  public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etImgVerity = Utils.findRequiredViewAsType(source, R.id.et_img_verity, "field 'etImgVerity'", EditText.class);
    // One lookup serves both the ivVerity field and its click listener; the description names both
    // and becomes the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_verity, "field 'ivVerity' and method 'onViewClicked'");
    target.ivVerity = Utils.castView(view, R.id.iv_verity, "field 'ivVerity'", ImageView.class);
    viewIvVerity = view;
    // DebouncingOnClickListener drops taps that follow too closely, so a quick double tap forwards
    // only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_msg_code, "field 'btnSendMsgCode' and method 'onViewClicked'");
    target.btnSendMsgCode = Utils.castView(view, R.id.btn_send_msg_code, "field 'btnSendMsgCode'", CountDownButton.class);
    viewBtnSendMsgCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llImgVerity = Utils.findRequiredViewAsType(source, R.id.ll_img_verity, "field 'llImgVerity'", LinearLayout.class);
    target.llThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", LinearLayout.class);
    target.llLoginBottom = Utils.findRequiredViewAsType(source, R.id.ll_login_bottom, "field 'llLoginBottom'", LinearLayout.class);
    target.llLoginRoot = Utils.findRequiredViewAsType(source, R.id.ll_login_root, "field 'llLoginRoot'", LinearLayout.class);
    // Views with no matching field are looked up only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.tv_login_by_account, "method 'onViewClicked'");
    viewTvLoginByAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_by_qq, "method 'onViewClicked'");
    viewBtnLoginByQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_by_wb, "method 'onViewClicked'");
    viewBtnLoginByWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_by_we_chat, "method 'onViewClicked'");
    viewBtnLoginByWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_by_company, "method 'onViewClicked'");
    viewBtnLoginByCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The login button calls the no-argument overload, which validates the input before logging
    // in.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPhoneActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity no longer holds these views after unbind.
    target.etAccount = null;
    target.etImgVerity = null;
    target.ivVerity = null;
    target.etMsgCode = null;
    target.btnSendMsgCode = null;
    target.llImgVerity = null;
    target.llThirdLogin = null;
    target.llLoginBottom = null;
    target.llLoginRoot = null;

    // Each listener captures target, so detaching it keeps a view that is still held from also
    // holding the activity.
    viewIvVerity.setOnClickListener(null);
    viewIvVerity = null;
    viewBtnSendMsgCode.setOnClickListener(null);
    viewBtnSendMsgCode = null;
    viewTvLoginByAccount.setOnClickListener(null);
    viewTvLoginByAccount = null;
    viewBtnLoginByQq.setOnClickListener(null);
    viewBtnLoginByQq = null;
    viewBtnLoginByWb.setOnClickListener(null);
    viewBtnLoginByWb = null;
    viewBtnLoginByWeChat.setOnClickListener(null);
    viewBtnLoginByWeChat = null;
    viewBtnLoginByCompany.setOnClickListener(null);
    viewBtnLoginByCompany = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}

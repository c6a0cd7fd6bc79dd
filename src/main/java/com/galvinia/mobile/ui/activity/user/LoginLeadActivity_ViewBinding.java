/*
 * Connects five buttons in the source view to the activity's single onViewClicked(View) handler
 * and keeps each button so unbind() can detach it. The constructor looks up each button, stores it
 * in its own field and sets a click listener on it. unbind() must run at most once: it clears the
 * target and then removes every listener.
 */
package com.galvinia.mobile.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class LoginLeadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a non-null value means the bindings are still live.
   */
  private LoginLeadActivity target;

  private View viewBtnLogin;

  private View viewBtnRegister;

  private View viewBtnLoginByQq;

  private View viewBtnLoginByWeChat;

  private View viewBtnLoginByWb;

  public LoginLeadActivity_ViewBinding(final LoginLeadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source view; the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    // Each listener forwards to the same handler, so onViewClicked has to tell the buttons apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_by_qq, "method 'onViewClicked'");
    viewBtnLoginByQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_by_we_chat, "method 'onViewClicked'");
    viewBtnLoginByWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_by_wb, "method 'onViewClicked'");
    viewBtnLoginByWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() fails fast here instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold it.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewBtnLoginByQq.setOnClickListener(null);
    viewBtnLoginByQq = null;
    viewBtnLoginByWeChat.setOnClickListener(null);
    viewBtnLoginByWeChat = null;
    viewBtnLoginByWb.setOnClickListener(null);
    viewBtnLoginByWb = null;
  }
}

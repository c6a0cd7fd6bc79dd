/*
 * Connects a CompanyRegisterActivity to the views of its inflated layout. The constructor looks up
 * each required view by id and stores it in the activity's fields. Clicks on four views go to the
 * activity's single onViewClicked(View), which must tell them apart by id. Those four views are
 * also kept here so unbind can detach their listeners. unbind clears the activity's fields and
 * listeners, and a second call throws.
 */
package com.galvinia.mobile.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class CompanyRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null the binding counts as cleared.
   */
  private CompanyRegisterActivity target;

  private View ivVerityView;

  private View tvRegisterRemarkView;

  private View btnRegisterView;

  private View btnToLoginView;

  public CompanyRegisterActivity_ViewBinding(final CompanyRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with this id or the view has another
    // class, and the quoted text names the field in the message.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etImgVerity = Utils.findRequiredViewAsType(source, R.id.et_img_verity, "field 'etImgVerity'", EditText.class);
    // The verification image is both a field and a click target, so it is found once, cast to
    // ImageView and kept in ivVerityView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_verity, "field 'ivVerity' and method 'onViewClicked'");
    target.ivVerity = Utils.castView(view, R.id.iv_verity, "field 'ivVerity'", ImageView.class);
    ivVerityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_register_remark, "field 'tvRegisterRemark' and method 'onViewClicked'");
    target.tvRegisterRemark = Utils.castView(view, R.id.tv_register_remark, "field 'tvRegisterRemark'", TextView.class);
    tvRegisterRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The register and to-login buttons are click targets only, so the activity gets no field for
    // them; only their views are kept here.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_login, "method 'onViewClicked'");
    btnToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before this.target is nulled, so the field clears below can
    // still reach the activity.
    CompanyRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPwd = null;
    target.etName = null;
    target.etPhone = null;
    target.etImgVerity = null;
    target.ivVerity = null;
    target.cb = null;
    target.tvRegisterRemark = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    ivVerityView.setOnClickListener(null);
    ivVerityView = null;
    tvRegisterRemarkView.setOnClickListener(null);
    tvRegisterRemarkView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnToLoginView.setOnClickListener(null);
    btnToLoginView = null;
  }
}

/*
 * Wires HeaderJobDetail to its layout. The constructor looks up each of the header's thirty
 * annotated views by id, checks its type and assigns it to the matching field. It then attaches
 * debouncing click listeners to the company row, the map link and the login prompt, which forward
 * to onClickCompany, onClickAddress and onClickLogin. Those three clickable views are not fields
 * of the header, so only this class holds them, and that is what lets unbind detach their
 * listeners. unbind nulls every field and listener in one pass and refuses a second call.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HeaderJobDetail_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Its null value is what marks the bindings as cleared.
   */
  private HeaderJobDetail target;

  private View viewRlCompany;

  private View viewTvAddressMap;

  private View viewTvLogin;

  public HeaderJobDetail_ViewBinding(final HeaderJobDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message. Every id listed here must therefore exist in the header's
    // layout.
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvJobInfo = Utils.findRequiredViewAsType(source, R.id.tv_job_info, "field 'tvJobInfo'", TextView.class);
    // The generic id iv is bound to ivCompany, the view that bindData loads the company logo into.
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivCompany'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_name_company, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_type_company, "field 'tvCompanyType'", TextView.class);
    // The wrapper layouts bound here are the views whose visibility bindData toggles. Their inner
    // views are bound separately so they can be filled.
    target.llJobTemptation = Utils.findRequiredViewAsType(source, R.id.ll_job_temptation, "field 'llJobTemptation'", LinearLayout.class);
    target.tagJobTemptation = Utils.findRequiredViewAsType(source, R.id.tfl_job_temptation, "field 'tagJobTemptation'", TagFlowLayout.class);
    target.llJobDescription = Utils.findRequiredViewAsType(source, R.id.ll_job_description, "field 'llJobDescription'", LinearLayout.class);
    target.llJobAddress = Utils.findRequiredViewAsType(source, R.id.ll_job_address, "field 'llJobAddress'", LinearLayout.class);
    target.llJobPublisher = Utils.findRequiredViewAsType(source, R.id.ll_job_publisher, "field 'llJobPublisher'", LinearLayout.class);
    target.tagJobTag = Utils.findRequiredViewAsType(source, R.id.tfl_job_tag, "field 'tagJobTag'", TagFlowLayout.class);
    target.tvJobDesc = Utils.findRequiredViewAsType(source, R.id.tv_job_des, "field 'tvJobDesc'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvManagerFirstName = Utils.findRequiredViewAsType(source, R.id.tv_name_flag, "field 'tvManagerFirstName'", TextView.class);
    target.tvManagerFullName = Utils.findRequiredViewAsType(source, R.id.tv_name_manager, "field 'tvManagerFullName'", TextView.class);
    target.tvManagerPercent = Utils.findRequiredViewAsType(source, R.id.tv_job_manager_percent, "field 'tvManagerPercent'", TextView.class);
    target.tvManagerDay = Utils.findRequiredViewAsType(source, R.id.tv_job_manager_day, "field 'tvManagerDay'", TextView.class);
    target.llConnection = Utils.findRequiredViewAsType(source, R.id.ll_connection, "field 'llConnection'", LinearLayout.class);
    target.cdConnection = Utils.findRequiredViewAsType(source, R.id.cd_connection, "field 'cdConnection'", CardView.class);
    target.rlNoLogin = Utils.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
    target.tvConnectionName = Utils.findRequiredViewAsType(source, R.id.tv_connection_name_flag, "field 'tvConnectionName'", TextView.class);
    target.tvConnectionFullName = Utils.findRequiredViewAsType(source, R.id.tv_connection_name, "field 'tvConnectionFullName'", TextView.class);
    target.tvConnectionPhone = Utils.findRequiredViewAsType(source, R.id.tv_connection_phone, "field 'tvConnectionPhone'", TextView.class);
    target.tvConnectionTel = Utils.findRequiredViewAsType(source, R.id.tv_connection_tel, "field 'tvConnectionTel'", TextView.class);
    target.tvConnectionEmail = Utils.findRequiredViewAsType(source, R.id.tv_connection_email, "field 'tvConnectionEmail'", TextView.class);
    target.ivAD = Utils.findRequiredViewAsType(source, R.id.ivAD, "field 'ivAD'", ImageView.class);
    target.ivTitleJob = Utils.findRequiredViewAsType(source, R.id.iv_title_job, "field 'ivTitleJob'", ImageView.class);
    // This view is only looked up, not cast, because it is used purely as a click target.
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onClickCompany'");
    viewRlCompany = view;
    // Debouncing drops a second tap that follows too closely, so a double tap does not start the
    // company page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompany(p0);
      }
    });
    // The map link is bound whether or not an address exists. onClickAddress itself decides
    // between the dialog and the toast.
    view = Utils.findRequiredView(source, R.id.tv_address_map, "method 'onClickAddress'");
    viewTvAddressMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress(p0);
      }
    });
    // The login prompt sits inside the no-login layout, so it can only be tapped while bindData
    // shows that layout.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClickLogin'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeaderJobDetail target = this.target;
    // A repeated unbind fails here, before it can touch the already-cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // bindData must not run after this point, because it reads these fields directly.
    target.tvDepartment = null;
    target.tvDate = null;
    target.tvJob = null;
    target.tvSalary = null;
    target.tvJobInfo = null;
    target.ivCompany = null;
    target.tvCompanyName = null;
    target.tvCompanyType = null;
    target.llJobTemptation = null;
    target.tagJobTemptation = null;
    target.llJobDescription = null;
    target.llJobAddress = null;
    target.llJobPublisher = null;
    target.tagJobTag = null;
    target.tvJobDesc = null;
    target.tvAddress = null;
    target.tvManagerFirstName = null;
    target.tvManagerFullName = null;
    target.tvManagerPercent = null;
    target.tvManagerDay = null;
    target.llConnection = null;
    target.cdConnection = null;
    target.rlNoLogin = null;
    target.tvConnectionName = null;
    target.tvConnectionFullName = null;
    target.tvConnectionPhone = null;
    target.tvConnectionTel = null;
    target.tvConnectionEmail = null;
    target.ivAD = null;
    target.ivTitleJob = null;

    // Each listener is detached before its reference is dropped, so the views stop holding the
    // anonymous classes, which capture the header.
    viewRlCompany.setOnClickListener(null);
    viewRlCompany = null;
    viewTvAddressMap.setOnClickListener(null);
    viewTvAddressMap = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}

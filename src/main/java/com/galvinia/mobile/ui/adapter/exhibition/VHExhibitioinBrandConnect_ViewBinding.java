/*
 * ButterKnife binding for the brand contact holder. The constructor looks up every required view,
 * stores it on the holder, and wires brand_website to call onClickBtn through a debouncing
 * listener. unbind reverses this by nulling the holder's view fields and removing the click
 * listener. It may run only once.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHExhibitioinBrandConnect_ViewBinding implements Unbinder {
  private VHExhibitioinBrandConnect target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View viewBrandWebsite;

  public VHExhibitioinBrandConnect_ViewBinding(final VHExhibitioinBrandConnect target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.conCompany = Utils.findRequiredViewAsType(source, R.id.connect_company, "field 'conCompany'", TextView.class);
    target.conCompanyStub = Utils.findRequiredViewAsType(source, R.id.connect_company_stub, "field 'conCompanyStub'", TextView.class);
    target.conAd = Utils.findRequiredViewAsType(source, R.id.connect_ad, "field 'conAd'", TextView.class);
    target.conMail = Utils.findRequiredViewAsType(source, R.id.connect_mail, "field 'conMail'", TextView.class);
    target.conTel = Utils.findRequiredViewAsType(source, R.id.connect_tel, "field 'conTel'", TextView.class);
    target.conUrl = Utils.findRequiredViewAsType(source, R.id.connect_url, "field 'conUrl'", TextView.class);
    target.conWeChat = Utils.findRequiredViewAsType(source, R.id.connect_wechat, "field 'conWeChat'", TextView.class);
    target.brandRl = Utils.findRequiredViewAsType(source, R.id.brand_rl, "field 'brandRl'", RelativeLayout.class);
    // The website view is fetched as a plain View first because it serves both as a field and as
    // the click target. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.brand_website, "field 'brandWebSite' and method 'onClickBtn'");
    target.brandWebSite = Utils.castView(view, R.id.brand_website, "field 'brandWebSite'", TextView.class);
    viewBrandWebsite = view;
    // The debouncing listener ignores a tap that arrives too soon after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
  }

  @Override
  public void unbind() {
    VHExhibitioinBrandConnect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.conCompany = null;
    target.conCompanyStub = null;
    target.conAd = null;
    target.conMail = null;
    target.conTel = null;
    target.conUrl = null;
    target.conWeChat = null;
    target.brandRl = null;
    target.brandWebSite = null;

    viewBrandWebsite.setOnClickListener(null);
    viewBrandWebsite = null;
  }
}

/*
 * Fills the connection holder's contact fields from the views inside its item view and sends taps
 * on the login view to the holder's onClickLogin. unbind later undoes both the field assignments
 * and the listener. The constructor must run before unbind. unbind works only once, because it
 * clears target and throws on any later call.
 */
package com.galvinia.mobile.ui.adapter.recruitment;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHCompanyDetailConnection_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private VHCompanyDetailConnection target;

  private View loginView;

  public VHCompanyDetailConnection_ViewBinding(final VHCompanyDetailConnection target,
                                               View source) {
    this.target = target;

    // Butter Knife throws if the id is not found or the view has another type, and the quoted name
    // appears in that error.
    target.llcInfo = Utils.findRequiredViewAsType(source, R.id.llc_info, "field 'llcInfo'", LinearLayoutCompat.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.rlNoLogin = Utils.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
    loginView = Utils.findRequiredView(source, R.id.tv_login, "method 'onClickLogin'");
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, and only then calls doClick.
    loginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin(v);
      }
    });
  }

  @Override
  public void unbind() {
    VHCompanyDetailConnection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llcInfo = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvTel = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.rlNoLogin = null;

    // The anonymous listener captures target, so it is detached here; otherwise the view would
    // keep the holder reachable.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}

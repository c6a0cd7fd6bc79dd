/*
 * Fills the iv and tv fields of a UserIdentityAdapter.VH from its row view and sets them to null
 * on unbind. A missing id, or a view of the wrong class, makes the lookup throw
 * IllegalStateException naming the field.
 */
package com.galvinia.mobile.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class UserIdentityAdapter$VH_ViewBinding implements Unbinder {
  private UserIdentityAdapter.VH target;

  public UserIdentityAdapter$VH_ViewBinding(UserIdentityAdapter.VH target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserIdentityAdapter.VH target = this.target;
    // target is already null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
  }
}

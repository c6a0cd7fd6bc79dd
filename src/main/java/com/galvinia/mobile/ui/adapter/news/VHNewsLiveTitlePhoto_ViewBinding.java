/*
 * Assigns the date text view to the header holder's field. Unbinding clears it, and a second
 * unbind throws because the target is nulled first.
 */
package com.galvinia.mobile.ui.adapter.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class VHNewsLiveTitlePhoto_ViewBinding implements Unbinder {
  private VHNewsLiveTitlePhoto target;

  public VHNewsLiveTitlePhoto_ViewBinding(VHNewsLiveTitlePhoto target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    VHNewsLiveTitlePhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the field is what makes a repeated call fail at the check
    // above.
    this.target = null;

    target.tvDate = null;
  }
}

/*
 * Butter Knife binding for the row holder of AdapterAddNoteSelect. The constructor finds the row
 * container, the checkbox image and four text views by id and assigns them to the holder's fields,
 * which the adapter then reads during binding. unbind nulls the six fields. It works only once,
 * because the cleared holder reference is its guard.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class AdapterAddNoteSelect$VHAddNoteSelect_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what makes a second unbind throw.
   */
  private AdapterAddNoteSelect.VHAddNoteSelect holder;

  public AdapterAddNoteSelect$VHAddNoteSelect_ViewBinding(
      AdapterAddNoteSelect.VHAddNoteSelect holder, View source) {
    this.holder = holder;

    // The two literals join into "field 'addNoteSelectLL'", the text used in the error if the view
    // is missing or has another type.
    holder.addNoteSelectLL = Utils.findRequiredViewAsType(source, R.id.add_note_select_ll, "field"
        + " 'addNoteSelectLL'", RelativeLayout.class);
    holder.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", ImageView.class);
    holder.addNoteCompany = Utils.findRequiredViewAsType(source, R.id.add_note_company, "field 'addNoteCompany'", TextView.class);
    holder.addNoteCompanyStub = Utils.findRequiredViewAsType(source, R.id.add_note_company_stub, "field 'addNoteCompanyStub'", TextView.class);
    holder.addNoteText = Utils.findRequiredViewAsType(source, R.id.add_note_text, "field 'addNoteText'", TextView.class);
    holder.addNoteAddress = Utils.findRequiredViewAsType(source, R.id.add_note_address, "field 'addNoteAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterAddNoteSelect.VHAddNoteSelect holder = this.holder;
    // Throws when the bindings were already cleared, so unbind must be paired with exactly one
    // construction.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.addNoteSelectLL = null;
    holder.tvImage = null;
    holder.addNoteCompany = null;
    holder.addNoteCompanyStub = null;
    holder.addNoteText = null;
    holder.addNoteAddress = null;
  }
}

/*
 * Binds the views of a VHAddNoteSelect holder from its inflated row, wires its card click, and
 * clears both again on unbind. The constructor looks up five views by id, each required to exist
 * with the named type. It keeps the card view so unbind can detach its listener. unbind may run
 * once: a second call throws, because the first one set target to null.
 */
package com.galvinia.mobile.ui.adapter.exhibition;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jjrw.mobile.R;

public class AdapterExhibitionJourneySearch$VHAddNoteSelect_ViewBinding implements Unbinder {
  private AdapterExhibitionJourneySearch.VHAddNoteSelect target;

  private View cardView;

  public AdapterExhibitionJourneySearch$VHAddNoteSelect_ViewBinding(
      final AdapterExhibitionJourneySearch.VHAddNoteSelect target, View source) {
    this.target = target;

    View view;
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", ImageView.class);
    target.addNoteCompany = Utils.findRequiredViewAsType(source, R.id.add_note_company, "field 'addNoteCompany'", TextView.class);
    target.addNoteCompanyStub = Utils.findRequiredViewAsType(source, R.id.add_note_company_stub, "field 'addNoteCompanyStub'", TextView.class);
    target.addNoteText = Utils.findRequiredViewAsType(source, R.id.add_note_text, "field 'addNoteText'", TextView.class);
    target.addNoteAddress = Utils.findRequiredViewAsType(source, R.id.add_note_address, "field 'addNoteAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardView, "method 'onClickCardView'");
    cardView = view;
    // A debouncing listener forwards the card tap to onClickCardView and drops rapid repeat taps
    // until the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCardView(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdapterExhibitionJourneySearch.VHAddNoteSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImage = null;
    target.addNoteCompany = null;
    target.addNoteCompanyStub = null;
    target.addNoteText = null;
    target.addNoteAddress = null;

    // Removing the listener releases the anonymous listener, which holds a reference to target.
    cardView.setOnClickListener(null);
    cardView = null;
  }
}
